/*
 * Caches the name and icon text views of one category row for CategoryAdapter.
 */
package com.tellatia.adapter;

import android.widget.TextView;

public class CategoryViewHolder {

    final CategoryAdapter adapter;

    TextView nameView;

    TextView iconView;


    public CategoryViewHolder(CategoryAdapter adapter) {
        this.adapter = adapter;
    }
}
