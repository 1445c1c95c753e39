/*
 * Stores the main service for the login screen once bound and sets isBound, which the login click
 * checks before calling login; disconnection clears only the flag.
 */
package com.tellatia.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.tellatia.service.MainBinder;

class LoginServiceConnection implements ServiceConnection {
    final LoginActivity activity;

    LoginServiceConnection(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        activity.mainService = ((MainBinder) iBinder).getService();
        activity.isBound = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        activity.isBound = false;
    }
}
