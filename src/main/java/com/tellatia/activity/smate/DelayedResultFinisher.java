package com.tellatia.activity.smate;

import android.app.Activity;
import android.os.SystemClock;

class DelayedResultFinisher implements Runnable {

    final SmateJoinActivity activity;

    DelayedResultFinisher(SmateJoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Blocks whichever thread runs this for 1024 ms, then reports RESULT_OK and closes the
        // activity.
        SystemClock.sleep(1024L);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
