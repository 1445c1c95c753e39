package com.tellatia.adapter;

import android.widget.TextView;

import com.tellatia.widget.FontIconView;

/**
 * Holds the title and icon views of one menu row for reuse.
 */
public class MenuViewHolder2 {

    final MenuAdapter2 adapter;

    TextView titleView;

    FontIconView iconView;

    public MenuViewHolder2(MenuAdapter2 adapter) {
        this.adapter = adapter;
    }

}
