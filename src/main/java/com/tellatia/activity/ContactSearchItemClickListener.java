/*
 * Opens a tapped search result. In add-to-contact mode the screen closes and the contact editor
 * opens with the pending number; otherwise the contact detail screen opens with the contact's id
 * and name.
 */
package com.tellatia.activity;

import android.view.View;
import android.widget.AdapterView;

import com.tellatia.utils.IntentNavigator;

class ContactSearchItemClickListener implements AdapterView.OnItemClickListener {
    final ContactSearchActivity activity;

    ContactSearchItemClickListener(ContactSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        long contactId = activity.adapter.getItem(position).id;
        String displayName = activity.adapter.getItem(position).displayName;
        if (activity.addToContact) {
            // finish only schedules the close, so the activity still serves as the context for
            // starting the editor.
            activity.finish();
            IntentNavigator.startContactEditor(activity, String.valueOf(contactId), activity.number);
        } else {
            IntentNavigator.startContactDetail(activity, String.valueOf(contactId), displayName, 1);
        }
    }
}
