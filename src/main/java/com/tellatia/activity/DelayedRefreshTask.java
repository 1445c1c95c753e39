/*
 * Sleeping two seconds would stall the UI thread, so run belongs on a worker; it then posts an
 * AvatarRefreshTask that reads this task's fields.
 */
package com.tellatia.activity;

import android.os.SystemClock;

class DelayedRefreshTask implements Runnable {
    final MyActivity activity;
    final String avatarKey;
    final String avatarUrl;

    DelayedRefreshTask(final MyActivity _activity,final String _avatarKey,final String _avatarUrl){
        this.activity = _activity;
        this.avatarKey = _avatarKey;
        this.avatarUrl = _avatarUrl;

    }
    @Override
    public void run() {
        //延时后在 UI 线程刷新头像
        SystemClock.sleep(2000L);
        activity.runOnUiThread(new AvatarRefreshTask(this));
    }}
