package com.tellatia.activity.smate;

import android.content.Context;

import com.tellatia.receiver2.ConnectedClickListener;
import com.tellatia.utils.IntentNavigator;

class OpenPageTask extends ConnectedClickListener {

    final SmateMainActivity activity;

    final String smateId;

    OpenPageTask(SmateMainActivity activity, Context context, String smateId) {
        super(context);
        this.activity = activity;
        this.smateId = smateId;
    }

    @Override
    public void onConnected() {
        // Same call as OpenLinkTask: the stored smate id opens its detail page with the flag
        // true.
        IntentNavigator.startSmateDetail(activity, smateId, true);
    }
}
