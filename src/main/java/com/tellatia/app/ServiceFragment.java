/*
 * Fragment base that binds MainService through its activity and unbinds it in onDestroy.
 * bindMainService needs an attached fragment, since it uses getActivity. The service is usable
 * only after MainServiceConnection reports the connection, which calls onServiceConnected for
 * subclasses to override.
 */
package com.tellatia.app;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.support.v4.app.Fragment;

import com.tellatia.service.MainService;

/**
 * 用于服务的连接
 */
public class ServiceFragment extends Fragment {
    boolean isServiceConnected=false;
    /**
     * Tracks binding separately from connection so onDestroy unbinds exactly when bindMainService
     * was called.
     */
    private boolean isServiceBound = false;
    private ServiceConnection serviceConnection = new MainServiceConnection(this);
    MainService mainService;

    public void bindMainService() {
        Intent intent = new Intent(getActivity(), MainService.class);
        getActivity().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        isServiceBound = true;
    }

    public MainService getMainService() {
        // Null before the connection arrives and after a disconnect.
        return isServiceConnected ? mainService : null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isServiceBound) {
            getActivity().unbindService(serviceConnection);
            isServiceBound = false;
        }

    }

    public void onServiceConnected(MainService mainService) {

    }

}
