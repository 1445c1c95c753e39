/*
 * Sleeps 512 ms (128 × 4) on its own thread, so it belongs on a worker, then finishes the scan
 * result screen.
 */
package com.tellatia.activity;

import android.os.SystemClock;

/**
 * Runnable: implements Runnable
 */
class ScanResultDelayedFinishTask implements Runnable {

    final ScanResultActivity activity;

    ScanResultDelayedFinishTask(final ScanResultActivity _activity){
        this.activity = _activity;
    }
    @Override
    public void run() {
        SystemClock.sleep(128 * 4);
        activity.finish();
    }
}
