/*
 * Binds the label add screen to the main service and, on connection, requests a location when none
 * was saved yet or the saved one is older than the stored interval, one hour by default.
 */
package com.tellatia.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.tellatia.app.PreferenceKey;
import com.tellatia.service.MainBinder;

import java.util.Date;

class LabelServiceConnection implements ServiceConnection {
    final LabelAddActivity activity;

    LabelServiceConnection(LabelAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        activity.mainService = ((MainBinder) iBinder).getService();
        activity.isBound = true;

        long lastLocationTime = activity.application.getLongSetting(PreferenceKey.LOCATION_UPDATE_TIME, 0L);
        long locationInterval = activity.application.getLongSetting(PreferenceKey.LOCATION_UPDATE_INTERVAL, 3600000L);
        // When no request is due nothing else happens, unlike the search screen, which sets a
        // province title here. Saved at 9:00, now 10:00, default interval: 3600000 >= 3600000, so
        // a request is made.
        if (lastLocationTime == 0L || new Date().getTime() - lastLocationTime >= locationInterval)
            activity.mainService.requestLocation(1, activity);
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // mainService is left set; only isBound marks the connection as lost.
        activity.isBound = false;
    }
}
