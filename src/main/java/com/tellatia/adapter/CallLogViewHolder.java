/*
 * Holds one call-log row's views, filled in CallLogAdapter.newView and read back in bindView
 * through the view's tag.
 */
package com.tellatia.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellatia.utils.ContactsUtil;

public class CallLogViewHolder  {
    final CallLogAdapter adapter;

    TextView numberView;
    TextView nameView;
    TextView dateView;
    TextView strangerView;
    LinearLayout strangerLayout;
    ImageView typeIcon;
    /**
     * Per-row location lookup helper, used only for entries without a contact name.
     */
    ContactsUtil locator;
    public CallLogViewHolder(CallLogAdapter adapter) {
        this.adapter = adapter;
    }
}
