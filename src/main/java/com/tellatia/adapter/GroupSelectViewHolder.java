/*
 * Holds a group row's title and checkbox. GroupSelectAdapter.newView fills it and stores it as the
 * row's tag for bindView.
 */
package com.tellatia.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

public class GroupSelectViewHolder {
    public TextView title;
    public CheckBox checkBox;

    final GroupSelectAdapter owner;

    public GroupSelectViewHolder(GroupSelectAdapter owner) {
        this.owner = owner;
    }
}
