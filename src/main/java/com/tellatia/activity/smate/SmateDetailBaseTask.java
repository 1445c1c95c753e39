/*
 * When ConnectedClickListener calls onConnected, opens the manage screen for the detail activity's
 * smateId through IntentNavigator, with the detail activity as the starting context.
 */
package com.tellatia.activity.smate;

import android.content.Context;

import com.tellatia.receiver2.ConnectedClickListener;
import com.tellatia.utils.IntentNavigator;

class SmateDetailBaseTask extends ConnectedClickListener {
    final SmateDetailActivity detailActivity;

    SmateDetailBaseTask(SmateDetailActivity activity, Context context) {
        super(context);
        this.detailActivity = activity;
    }

    @Override
    public void onConnected() {
        IntentNavigator.startSmateManage(detailActivity, detailActivity.smateId);
    }
}
