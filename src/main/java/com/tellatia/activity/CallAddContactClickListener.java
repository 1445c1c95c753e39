/*
 * Click handler that opens a contact search through IntentNavigator.startContactSearch, passing
 * true together with the text currently typed into the dial screen's et_search field.
 */
package com.tellatia.activity;

import android.view.View;

import com.tellatia.utils.IntentNavigator;

class CallAddContactClickListener implements View.OnClickListener {

    final CallActivity activity;

    CallAddContactClickListener(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        IntentNavigator.startContactSearch(activity, true, activity.et_search.getText().toString());
    }
}
