/*
 * Holds one category entry as an int icon value, a name and an int id. The constructor sets all
 * three, and the setters change them without any checks.
 */
package com.tellatia.domain;

public class YellowPageItems {
    private int imageView;     //分类图标
    private String itemName;      //分类名字
    private int itemId;        //分类ID

    public YellowPageItems(int imageView, String itemName,int itemId){
        this.imageView=imageView;
        this.itemName=itemName;
        this.itemId=itemId;
    }

    public int getImageView() {
        return imageView;
    }

    public int getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setImageView(int imageView) {
        this.imageView = imageView;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
}
