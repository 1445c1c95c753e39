/*
 * Row cache for GroupCursorAdapter holding the group title text and the container that takes the
 * highlight color.
 */
package com.tellatia.adapter;

import android.view.View;
import android.widget.TextView;

public class GroupViewHolder {

    final GroupCursorAdapter adapter;

    TextView titleView;
    View highlightView;

    public GroupViewHolder(GroupCursorAdapter adapter) {
        this.adapter = adapter;
    }
}
