/*
 * Stores the bound main service on the label screen, sets its bound flag and at once requests
 * labels for the current pageIndex in mode 1, as pull-down does. Disconnect only clears the flag.
 */
package com.tellatia.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.tellatia.service.MainBinder;

class MyLabelServiceConnection implements ServiceConnection {
    final MyLabelActivity activity;
    MyLabelServiceConnection(final MyLabelActivity _activity){
        this.activity = _activity;
    }
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        activity.mainService = ((MainBinder) service).getService();
        activity.isBound = true;
        //进行网络请求
        activity.mainService.requestLabels(1,Integer.toString(activity.pageIndex), activity);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.isBound = false;
    }
}
