/*
 * Once the ConnectedClickListener base calls onConnected, opens the smate search screen from
 * SmateMainActivity through IntentNavigator.startSmateSearch; nothing is reloaded here.
 */
package com.tellatia.activity.smate;

import android.content.Context;

import com.tellatia.receiver2.ConnectedClickListener;
import com.tellatia.utils.IntentNavigator;

class RefreshSmateTask extends ConnectedClickListener {
    final SmateMainActivity activity;

    RefreshSmateTask(SmateMainActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onConnected() {
        IntentNavigator.startSmateSearch(activity);
    }
}
