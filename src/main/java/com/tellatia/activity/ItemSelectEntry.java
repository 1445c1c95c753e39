/*
 * Holds one selection row's icon text and label, set once in the constructor, together with the
 * adapter that made it.
 */
package com.tellatia.activity;

class ItemSelectEntry {
    final ItemSelectAdapter adapter;

    private String icon;

    private String label;

    public ItemSelectEntry(ItemSelectAdapter adapter, String icon, String label) {
        this.adapter = adapter;
        this.icon = icon;
        this.label = label;
    }

    public String getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }
}
