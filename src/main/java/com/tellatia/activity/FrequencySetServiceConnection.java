/*
 * Tracks FrequencySetActivity's binding to the main service. On connect it sets mainBound and
 * stores the service from the binder; on disconnect it only clears mainBound.
 */
package com.tellatia.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.tellatia.service.MainBinder;

class FrequencySetServiceConnection implements ServiceConnection {
    final FrequencySetActivity activity;

    FrequencySetServiceConnection(FrequencySetActivity frequencySetActivity) {
        this.activity = frequencySetActivity;
    }

    @Override
    public void onServiceConnected(ComponentName className,
                                   IBinder service) {
        activity.mainBound = true;
        MainBinder binder = (MainBinder) service;
        activity.mainService = binder.getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName arg0) {
        // mainService is left in place here, so mainBound, not a null check, tells whether the
        // service may be used.
        activity.mainBound = false;
    }
}
