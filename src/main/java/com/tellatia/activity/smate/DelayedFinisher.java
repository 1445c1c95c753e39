/*
 * Runnable that sleeps whichever thread runs it for 1984 ms, then finishes the given
 * SmateJoinActivity without setting a result.
 */
package com.tellatia.activity.smate;

import android.os.SystemClock;

class DelayedFinisher implements Runnable {

    final SmateJoinActivity activity;

    DelayedFinisher(SmateJoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SystemClock.sleep(1984L);
        activity.finish();
    }
}
