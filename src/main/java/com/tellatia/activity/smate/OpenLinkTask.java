package com.tellatia.activity.smate;

import android.content.Context;

import com.tellatia.receiver2.ConnectedClickListener;
import com.tellatia.utils.IntentNavigator;

class OpenLinkTask extends ConnectedClickListener {

    final SmateMainActivity activity;

    final String smateId;

    OpenLinkTask(SmateMainActivity activity, Context context, String smateId) {
        super(context);
        this.activity = activity;
        this.smateId = smateId;
    }

    @Override
    public void onConnected() {
        // Opens the stored smate id as a detail page with the flag true, exactly as OpenPageTask
        // does.
        IntentNavigator.startSmateDetail(activity, smateId, true);
    }
}
