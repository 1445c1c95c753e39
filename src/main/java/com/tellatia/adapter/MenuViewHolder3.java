package com.tellatia.adapter;

import android.widget.TextView;

/**
 * Caches a menu row's three text views, kept in the row's tag.
 */
public class MenuViewHolder3 {

    final MenuAdapter3 adapter;

    TextView titleView;
    TextView iconView;
    TextView subTitleView;

    public MenuViewHolder3(MenuAdapter3 adapter) {
        this.adapter = adapter;
    }
}
