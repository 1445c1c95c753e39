/*
 * Binds UpdateActivity to the main service. It stores the service and sets bound on connect and
 * clears bound on disconnect. UpdateClickListener reads mainService and skips the download while
 * it is still null.
 */
package com.tellatia.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.tellatia.service.MainBinder;

class UpdateServiceConnection implements ServiceConnection {

        final UpdateActivity activity;

        UpdateServiceConnection(UpdateActivity updateActivity) {
            this.activity = updateActivity;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            activity.bound = true;
            // bound turns true just before mainService is assigned.
            activity.mainService = ((MainBinder)service).getService();
        }
        
        @Override
        public void onServiceDisconnected(ComponentName name) {
            activity.bound = false;
        }
    }
