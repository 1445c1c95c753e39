/*
 * Handles items chosen from the dial screen's overflow popup. Depending on the item id, it adds a
 * contact with the typed number, sends an SMS to it, or starts a contact search with it. The
 * number is always read from the activity's et_search field, reached through the owning
 * CallMoreClickListener.
 */
package com.tellatia.activity;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.tellatia.R;
import com.tellatia.utils.IntentNavigator;

class CallMoreMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    final CallMoreClickListener menuListener;

    CallMoreMenuItemListener(CallMoreClickListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The labelled block lets an empty field skip every action with a single break.
        get: {
            int id = item.getItemId();
            if (menuListener.activity.et_search.getText().toString().equals("")) {
                break get;
            }

            if (id == R.id.action_add) {
                IntentNavigator.startContactAddWithNumber(menuListener.activity, menuListener.activity.et_search.getText().toString());
            }

            if (id == R.id.action_send_msg) {
                IntentNavigator.sendSms(menuListener.activity.getApplicationContext(), menuListener.activity.et_search.getText().toString());
            }

            if (id == R.id.action_add_to_contact) {
                IntentNavigator.startContactSearch(menuListener.activity, true, menuListener.activity.et_search.getText().toString());
            }
        }

        // Returns false for every item, so the click is always reported as not consumed.
        return false;
    }
}
