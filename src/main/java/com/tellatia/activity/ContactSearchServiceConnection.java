/*
 * Connects ContactSearchActivity to the search service. Once connected it stores the service, sets
 * bound, and at once runs a search with an empty query under code 1001, with the activity as the
 * callback.
 */
package com.tellatia.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.tellatia.service.LuceneBinder;

class ContactSearchServiceConnection implements ServiceConnection {
    final ContactSearchActivity activity;

    ContactSearchServiceConnection(ContactSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName className,
                                   IBinder service) {
        LuceneBinder binder = (LuceneBinder) service;
        activity.luceneService = binder.getService();
        activity.bound = true;
        activity.luceneService.searchContacts(1001,
                "", activity);
    }

    @Override
    public void onServiceDisconnected(ComponentName arg0) {
        // Clearing bound keeps the text watcher and search action from calling the service.
        activity.bound = false;
    }
}
