/*
 * Click handler that opens the add-contact flow through IntentNavigator, prefilled with whatever
 * text is currently typed into the dial screen's et_search field.
 */
package com.tellatia.activity;

import android.view.View;

import com.tellatia.utils.IntentNavigator;

class CallAddClickListener implements View.OnClickListener {

    final CallActivity activity;

    CallAddClickListener(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        IntentNavigator.startContactAddWithNumber(activity, activity.et_search.getText().toString());
    }
}
