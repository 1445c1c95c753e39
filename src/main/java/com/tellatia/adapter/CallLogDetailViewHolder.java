/*
 * Holds one call-detail row's views, found once in CallLogDetailAdapter.newView and read back in
 * bindView through the view's tag.
 */
package com.tellatia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class CallLogDetailViewHolder {
    final CallLogDetailAdapter adapter;

    TextView dateView;
    TextView timeView;
    TextView durationView;
    ImageView typeIcon;
    View headView;
    TextView numberView;

    public CallLogDetailViewHolder(CallLogDetailAdapter adapter) {
        this.adapter = adapter;
    }
}
