/*
 * Ties network state to the main screen. When connected it runs CheckUserTask with the device
 * IMEI, passing the activity twice and code 1001; on a network error it stores IS_CONNECTED as
 * false.
 */
package com.tellatia.activity;

import android.content.Context;

import com.tellatia.app.PreferenceKey;
import com.tellatia.receiver2.ConnectionGuard;
import com.tellatia.task.CheckUserTask;
import com.tellatia.utils.CommonUtil;

class MainNetworkCallback extends ConnectionGuard {
    final MainActivity activity;

    MainNetworkCallback(MainActivity activity, Context mc) {
        super(mc);
        this.activity = activity;
    }

    @Override
    public void onConnected() {
        new CheckUserTask(activity, 1001, activity).execute(CommonUtil.getImei(activity));
    }

    @Override
    public void showNetworkError() {
        activity.application.putBooleanSetting(PreferenceKey.IS_CONNECTED, Boolean.FALSE);
    }
}
