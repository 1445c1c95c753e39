package com.tellatia.activity.smate;

import android.content.Context;

import com.tellatia.receiver2.ConnectedClickListener;
import com.tellatia.utils.IntentNavigator;

class OpenPageTask extends ConnectedClickListener {

    final SmateMainActivity activity;

    final String url;

    OpenPageTask(SmateMainActivity activity, Context context, String url) {
        super(context);
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onConnected() {
        // Same call as OpenLinkTask: the stored url opens as a smate detail page with the flag
        // true.
        IntentNavigator.startSmateDetail(activity, url, true);
    }
}
