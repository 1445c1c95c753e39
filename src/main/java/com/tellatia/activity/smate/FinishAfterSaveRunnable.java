/*
 * Runs on the worker thread started after a successful save. It waits 500 ms, then sets RESULT_OK
 * before finish() so the result reaches the calling screen.
 */
package com.tellatia.activity.smate;

import android.app.Activity;
import android.os.SystemClock;

class FinishAfterSaveRunnable implements Runnable {

    final SmateUpdateDataActivity activity;

    FinishAfterSaveRunnable(SmateUpdateDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SystemClock.sleep(500);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

}
