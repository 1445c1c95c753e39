/*
 * Records the bound MainService on its ServiceFragment. On connect it sets the flag and the
 * service field, then calls the fragment's onServiceConnected hook. On disconnect it only clears
 * the flag, so getMainService then returns null.
 */
package com.tellatia.app;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.tellatia.service.MainBinder;

class MainServiceConnection implements ServiceConnection {
    final ServiceFragment fragment;
    MainServiceConnection(final ServiceFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        fragment.isServiceConnected = true;
        fragment.mainService = ((MainBinder) service).getService();
        fragment.onServiceConnected(((MainBinder) service).getService());
    }

    @Override
    public void onServiceDisconnected(ComponentName arg0) {
        fragment.isServiceConnected = false;
    }
}
