/*
 * Click handler that passes activity.getActivity() and the value captured at construction to
 * CommonUtil.copyToClipboard; the value never changes after construction.
 */
package com.tellatia.activity.smate;

import android.view.View;

import com.tellatia.utils.CommonUtil;

class ProfileValueCopyClickListener implements View.OnClickListener {

    final SmateProfileActivity activity;

    final String value;

    ProfileValueCopyClickListener(SmateProfileActivity activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void onClick(View view) {
        CommonUtil.copyToClipboard(activity.getActivity(), value);
    }
}
