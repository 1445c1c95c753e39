/*
 * Handler callback that starts or restarts loader 1001 for the fragment when a message arrives,
 * with the fragment itself as the loader callbacks. It does nothing while the fragment is detached
 * or has no activity. It returns false, so the Handler still runs its own handleMessage.
 */
package com.tellatia.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

class FirmContactLoadHandler implements Handler.Callback
{
    final FirmContactFragment fragment;

    FirmContactLoadHandler(FirmContactFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        FragmentActivity activity = fragment.getActivity();
        if (fragment.isAdded() && activity != null)
        {
            LoaderManager lm = fragment.getLoaderManager();
            Loader loader = lm.getLoader(1001);
            if (loader == null)
                lm.initLoader(1001, null, fragment);
            // The null case above has just created the loader, so this lookup always finds one.
            if (lm.getLoader(1001).isStarted())
                lm.restartLoader(1001, null, fragment);
            lm.initLoader(1001, null, fragment);
        }
        return false;
    }
}
