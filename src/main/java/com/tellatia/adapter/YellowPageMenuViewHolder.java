/*
 * Caches the title and font icon views of one yellow-page menu row for YellowPageMenuAdapter.
 */
package com.tellatia.adapter;

import android.widget.TextView;

import com.tellatia.widget.FontIconView;

public class YellowPageMenuViewHolder {

    final YellowPageMenuAdapter adapter;

    TextView titleView;

    FontIconView iconView;

    public YellowPageMenuViewHolder(YellowPageMenuAdapter adapter) {
        this.adapter = adapter;
    }

}
