/*
 * Click handler that passes activity.getActivity() and the value captured at construction to
 * IntentNavigator.call; the value never changes after construction.
 */
package com.tellatia.activity.smate;

import android.view.View;

import com.tellatia.utils.IntentNavigator;

class ProfileValueClickListener implements View.OnClickListener {

    final SmateProfileActivity activity;

    final String value;

    ProfileValueClickListener(SmateProfileActivity activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void onClick(View v) {
        IntentNavigator.call(activity.getActivity(), value);
    }
}
