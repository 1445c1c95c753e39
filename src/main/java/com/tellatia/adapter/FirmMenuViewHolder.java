/*
 * Row cache for FirmMenuAdapter holding the title, icon and subtitle text views of one inflated
 * row.
 */
package com.tellatia.adapter;

import android.widget.TextView;

public class FirmMenuViewHolder {

    final FirmMenuAdapter adapter;

    TextView titleView;
    TextView iconView;
    TextView subTitleView;

    public FirmMenuViewHolder(FirmMenuAdapter adapter) {
        this.adapter = adapter;
    }
}
