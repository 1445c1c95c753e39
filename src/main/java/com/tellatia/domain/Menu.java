package com.tellatia.domain;

import android.graphics.drawable.Drawable;

/**
 * 菜单: one entry of a menu grid. The icon is an icon-font glyph.
 */
public class Menu {
    private long id;
    private String icon;
    private String title;
    private String subTitle;
    private int color;
    private Drawable drawable;

    public Menu(long id, String icon, String title) {
        this.id = id;
        this.icon = icon;
        this.title = title;
    }

    public Menu(long id, String icon, String title, int color) {
        this(id, icon, title);
        this.color = color;
    }

    public Menu(long id, String icon, String title, String subTitle, Drawable drawable) {
        this(id, icon, title);
        this.subTitle = subTitle;
        this.drawable = drawable;
    }

    //----------------------------
    // Getter
    //----------------------------
    public long getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getColor() {
        return color;
    }

    public Drawable getDrawable() {
        return drawable;
    }
}
