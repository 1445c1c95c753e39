/*
 * Reports the outcome of a location request as a toast on the frequency settings screen, picking
 * the success or failure message from the result's status flag.
 */
package com.tellatia.activity;

import com.tellatia.domain.Result;
import com.tellatia.service.OnResultListener;
import com.tellatia.utils.CommonUtil;

class FrequencyLocateResultListener implements OnResultListener {
    final FrequencySetActivity activity;

    FrequencyLocateResultListener(FrequencySetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, Result result) {
        if (result.isStatus()) {
            CommonUtil.showToast(activity, "定位成功");
        } else {
            CommonUtil.showToast(activity, "定位失败");
        }
    }
}
