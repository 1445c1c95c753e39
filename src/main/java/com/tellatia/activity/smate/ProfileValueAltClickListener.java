/*
 * Click handler that passes activity.getActivity() and the value captured at construction to
 * IntentNavigator.sendSms; the value never changes after construction.
 */
package com.tellatia.activity.smate;

import android.view.View;

import com.tellatia.utils.IntentNavigator;

class ProfileValueAltClickListener implements View.OnClickListener {

    final SmateProfileActivity activity;

    final String value;

    ProfileValueAltClickListener(SmateProfileActivity activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void onClick(View view) {
        IntentNavigator.sendSms(activity.getActivity(), value);
    }
}
