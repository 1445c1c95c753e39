/*
 * Shows the splash layout and schedules a SplashTimerTask to run once after two seconds on the
 * Timer's own thread. bindServices binds MainService and LuceneService, skipping any whose bound
 * flag is already set, and records whether each bindService call succeeded. onDestroy cancels the
 * timer and unbinds only the connections whose request succeeded, clearing each flag first.
 */
package com.tellatia.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.tellatia.R;
import com.tellatia.service.LuceneService;
import com.tellatia.service.MainService;

import java.util.Timer;

public class SplashActivity extends Activity {
    LuceneService luceneService;
    boolean mainBound = false;
    boolean luceneBound = false;
    /**
     * Hold bindService's return value, and onDestroy reads them. They are volatile, so a write
     * made on one thread is seen by the others.
     */
    private volatile boolean mainBindRequested = false;
    private volatile boolean luceneBindRequested = false;
    Timer launchTimer;

    ServiceConnection mainConnection = new SplashServiceConnection(this);
    ServiceConnection luceneConnection = new IndexUpdateServiceConnection(this);

    final void bindServices () {
        if (!mainBound) {
            mainBindRequested = bindService(new Intent(this, MainService.class), mainConnection, BIND_AUTO_CREATE);
        }
        if (!luceneBound) {
            luceneBindRequested = bindService(new Intent(this, LuceneService.class), luceneConnection, BIND_AUTO_CREATE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        launchTimer = new Timer();
        launchTimer.schedule(new SplashTimerTask(this), 2 * 1000);
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps a task that has not run yet from firing after the activity is
        // destroyed.
        launchTimer.cancel();
        if (mainBindRequested) {
            mainBindRequested = false;
            unbindService(mainConnection);
        }
        if (luceneBindRequested) {
            luceneBindRequested = false;
            unbindService(luceneConnection);
        }
        super.onDestroy();
    }
}
