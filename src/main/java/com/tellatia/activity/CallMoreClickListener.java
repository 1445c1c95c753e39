/*
 * Handler for the dial screen's overflow button. On each tap it builds a new PopupMenu anchored to
 * the tapped view, inflates menu_callactivity into it, and hands item clicks to a new
 * CallMoreMenuItemListener.
 */
package com.tellatia.activity;

import android.view.MenuInflater;
import android.view.View;
import android.widget.PopupMenu;

import com.tellatia.R;

class CallMoreClickListener implements View.OnClickListener {

    final CallActivity activity;

    CallMoreClickListener(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PopupMenu popup = new PopupMenu(activity, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_callactivity, popup.getMenu());
        popup.setOnMenuItemClickListener(new CallMoreMenuItemListener(this));
        popup.show();
    }
}
