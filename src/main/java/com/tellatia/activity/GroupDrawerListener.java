/*
 * Rebuilds the group activity's options menu whenever the drawer finishes opening or closing, so
 * menu items can follow the drawer state; sliding and state changes are ignored.
 */
package com.tellatia.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

class GroupDrawerListener implements DrawerLayout.DrawerListener {
    final GroupBaseActivity activity;

    GroupDrawerListener(GroupBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerStateChanged(int i) {

    }

    @Override
    public void onDrawerClosed(View view) {
        activity.invalidateOptionsMenu();
    }

    @Override
    public void onDrawerSlide(View view, float v) {

    }

    @Override
    public void onDrawerOpened(View view) {
        activity.invalidateOptionsMenu();
    }
}
