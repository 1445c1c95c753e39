/*
 * Once the ConnectedClickListener base calls onConnected, opens the profile for the smate id saved
 * in app settings, or shows a toast when none is saved.
 */
package com.tellatia.activity.smate;

import android.content.Context;

import com.tellatia.app.PreferenceKey;
import com.tellatia.receiver2.ConnectedClickListener;
import com.tellatia.utils.CommonUtil;
import com.tellatia.utils.IntentNavigator;

class OpenSmateRecordTask extends ConnectedClickListener {

    final SmateMainActivity activity;

    OpenSmateRecordTask(SmateMainActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onConnected() {
        int smateId = activity.app.getIntSetting(PreferenceKey.SMATE_ID, -1);
        // -1 is the default returned when SMATE_ID is unset, so a missing setting shows the "no
        // alumni record data" toast; a stored 42 opens profile "42" with flag true.
        if (smateId == -1) {
            CommonUtil.showToast(activity, "无校友录资料");
        } else {
            IntentNavigator.startSmateProfile(activity, String.valueOf(smateId), true);
        }
    }
}
