/*
 * Caches the image and name views of one yellow-page item row.
 */
package com.tellatia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class YellowPageViewHolder {

    final YellowPageItemAdapter adapter;

    ImageView dragHandle;
    TextView nameView;

    YellowPageViewHolder(YellowPageItemAdapter adapter) {
        this.adapter = adapter;
    }
}
