/*
 * Opens the group screen through IntentNavigator with the owning ContactAdapter's context when the
 * cloud header's group area is tapped.
 */
package com.tellatia.adapter;

import android.view.View;

import com.tellatia.utils.IntentNavigator;

class ContactCloudClickListener implements View.OnClickListener {

    final ContactAdapter adapter;

    ContactCloudClickListener(ContactAdapter adapter) {
        this.adapter = adapter;

    }

    @Override
    public void onClick(View view) {
        IntentNavigator.startGroupBase(adapter.context);
    }
}
