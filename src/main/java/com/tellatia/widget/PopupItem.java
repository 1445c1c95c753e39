/*
 * Untyped value and label pair for popup menus; adapters cast the label to text, and dismiss
 * handlers use value -1.
 */
package com.tellatia.widget;

/**
 * 弹出的菜单项
 */
public class PopupItem {
    Object value;
    Object label;

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public Object getLabel() {
        return label;
    }

    public void setLabel(Object label) {
        this.label = label;
    }
}
