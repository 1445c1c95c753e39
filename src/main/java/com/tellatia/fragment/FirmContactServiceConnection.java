/*
 * Receives the bind result for the fragment's service. On connect it unwraps the LuceneBinder,
 * stores the service on the fragment and marks it bound. On disconnect it only clears the bound
 * flag and leaves the stored service reference in place.
 */
package com.tellatia.fragment;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.tellatia.service.LuceneBinder;

class FirmContactServiceConnection implements ServiceConnection
{
    final FirmContactFragment fragment;

    FirmContactServiceConnection(FirmContactFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service)
    {
        LuceneBinder binder = (LuceneBinder) service;
        fragment.luceneService = binder.getService();
        fragment.bound = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName name)
    {
        fragment.bound = false;
    }
}
