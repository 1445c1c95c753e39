/*
 * Once the ConnectedClickListener base calls onConnected, starts SmateMyActivity for a result with
 * request code 1001, putting CommonUtil.getImei's value under the extra key "imei"; the result
 * returns to SmateMainActivity's onActivityResult.
 */
package com.tellatia.activity.smate;

import android.content.Context;
import android.content.Intent;

import com.tellatia.receiver2.ConnectedClickListener;
import com.tellatia.utils.CommonUtil;

class OpenMyProfileTask extends ConnectedClickListener {

    final SmateMainActivity activity;

    OpenMyProfileTask(SmateMainActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onConnected() {
        Intent intent = new Intent(activity, SmateMyActivity.class);
        intent.putExtra("imei", CommonUtil.getImei(activity));
        activity.startActivityForResult(intent, 1001);
    }
}
