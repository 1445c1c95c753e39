/*
 * Sleeps the running thread for 1024 ms and then finishes the detail activity, so it belongs on a
 * worker thread rather than the UI thread.
 */
package com.tellatia.activity.smate;

import android.os.SystemClock;

class DelayedFinishRunnable implements Runnable {

    final SmateDetailActivity activity;

    DelayedFinishRunnable(SmateDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SystemClock.sleep(1024);
        activity.finish();
    }

}
