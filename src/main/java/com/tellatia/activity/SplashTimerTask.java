/*
 * Timer task that binds the splash activity's services and then launches the main screen. It runs
 * on the Timer's thread, not the UI thread.
 */
package com.tellatia.activity;

import com.tellatia.utils.IntentNavigator;

import java.util.TimerTask;

class SplashTimerTask extends TimerTask {

    final SplashActivity activity;

    SplashTimerTask(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void run() {
        activity.bindServices();
        IntentNavigator.startMain(activity);
    }
}
