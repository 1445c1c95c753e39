/*
 * Gives the bound main service to the registration screen and sets its bound flag, which the
 * submit listener checks before calling register. On disconnect only the flag clears; mainService
 * keeps the old reference.
 */
package com.tellatia.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.tellatia.service.MainBinder;

/**
 * Class: RegServiceConnection
 */
class RegServiceConnection implements ServiceConnection {

    final RegActivity activity;
    RegServiceConnection(final RegActivity _activity){
        this.activity = _activity;
    }
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        activity.mainService = ((MainBinder) service).getService();
        activity.bound = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.bound = false;
    }
}
