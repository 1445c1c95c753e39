/*
 * Butter Knife debounced click handler that asks the group add activity to add a group; the
 * debouncing base drops rapid repeat taps.
 */
package com.tellatia.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupAddClickListener extends DebouncingOnClickListener {
    final GroupAddActivity$$ViewBinder binder;
    final GroupAddActivity activity;

    GroupAddClickListener(GroupAddActivity$$ViewBinder binder, GroupAddActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.addGroup();
    }
}
