/*
 * Connects the splash screen to the main service. On connect it calls the service's init and sets
 * mainBound; on disconnect it clears the flag.
 */
package com.tellatia.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.tellatia.service.MainBinder;

class SplashServiceConnection implements ServiceConnection {
    final SplashActivity activity;

        SplashServiceConnection(SplashActivity splashActivity) {
            this.activity = splashActivity;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            MainBinder cityBinder = (MainBinder)service;
            // init runs before mainBound is set, so the flag turns true only after init returns.
            cityBinder.getService().init();
            
            activity.mainBound = true;
        }
        
        @Override
        public void onServiceDisconnected(ComponentName name) {
            activity.mainBound = false;
        }
    }
