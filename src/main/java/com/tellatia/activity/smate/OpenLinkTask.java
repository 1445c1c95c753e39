package com.tellatia.activity.smate;

import android.content.Context;

import com.tellatia.receiver2.ConnectedClickListener;
import com.tellatia.utils.IntentNavigator;

class OpenLinkTask extends ConnectedClickListener {

    final SmateMainActivity activity;

    final String url;

    OpenLinkTask(SmateMainActivity activity, Context context, String url) {
        super(context);
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onConnected() {
        // Opens the stored url as a smate detail page with the flag true, exactly as OpenPageTask
        // does.
        IntentNavigator.startSmateDetail(activity, url, true);
    }
}
