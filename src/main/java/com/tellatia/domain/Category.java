/*
 * Plain holder for a category's numeric id, icon string and display name, filled either by the
 * three-argument constructor or by setters after the no-argument one.
 */
package com.tellatia.domain;

public class Category {

    private long id;
    private String icon;
    /**
     * Read through getDisplayName but written through setDisplay_name.
     */
    private String display_name;

    public Category() {
    }

    public Category(long id, String icon, String display_name) {
        this.id = id;
        this.icon = icon;
        this.display_name = display_name;
    }

    public String getDisplayName() {
        return display_name;
    }

    public String getIcon() {
        return icon;
    }

    public long getId() {
        return id;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(long id) {
        this.id = id;
    }
}
