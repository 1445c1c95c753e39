/*
 * Binds CategoryActivity to the main service. On connect it unwraps the binder, stores the service
 * on the activity and sets bound, which the refresh handler checks before any search. On
 * disconnect only bound is cleared.
 */
package com.tellatia.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.tellatia.service.MainBinder;

class CategoryServiceConnection implements ServiceConnection {
    final CategoryActivity activity;

    CategoryServiceConnection(CategoryActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onServiceConnected(ComponentName className,
                                   IBinder service) {
        MainBinder binder = (MainBinder) service;
        activity.mainService = binder.getService();
        activity.bound = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName arg0) {
        activity.bound = false;
    }
}
