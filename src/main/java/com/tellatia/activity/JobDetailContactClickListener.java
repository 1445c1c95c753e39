/*
 * On tap, disables the contact button and shows a fetching message before requesting the merchant
 * contact for jobId, so repeat taps send no second request.
 */
package com.tellatia.activity;

import android.view.View;

class JobDetailContactClickListener implements View.OnClickListener {
    final JobDetailActivity activity;

    JobDetailContactClickListener(JobDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.btn_contact.setEnabled(false);
        activity.btn_contact.setText("正在获取商家联系方式...");
        activity.requestContact(activity.jobId);
    }
}
