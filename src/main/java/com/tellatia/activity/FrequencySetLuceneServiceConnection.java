/*
 * Tracks FrequencySetActivity's binding to the search service. On connect it sets luceneBound and
 * stores the service from the binder; on disconnect it only clears luceneBound.
 */
package com.tellatia.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.tellatia.service.LuceneBinder;

 class FrequencySetLuceneServiceConnection implements ServiceConnection {
    final FrequencySetActivity activity;

    FrequencySetLuceneServiceConnection(FrequencySetActivity frequencySetActivity) {
        this.activity = frequencySetActivity;
    }

    @Override
    public void onServiceConnected(ComponentName className,
                                   IBinder service) {
        activity.luceneBound = true;
        LuceneBinder binder = (LuceneBinder) service;
        activity.luceneService = binder.getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName arg0) {
        // luceneService is left in place here, so luceneBound, not a null check, tells whether the
        // service may be used.
        activity.luceneBound = false;
    }
}
