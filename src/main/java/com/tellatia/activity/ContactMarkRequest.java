/*
 * HTTP request for the contact detail screen's mark actions. Its result is reported as toasts
 * chosen by the response code the request was built with.
 */
package com.tellatia.activity;

import android.content.ContentValues;
import android.util.Log;

import com.tellatia.http.HttpResult;
import com.tellatia.http.SuccessResult;
import com.tellatia.http.VolleyRequest;
import com.tellatia.utils.CommonUtil;

public class ContactMarkRequest extends VolleyRequest {
    final ContactDetailActivity activity;

    public ContactMarkRequest(ContactDetailActivity activity, String url, ContentValues params, int responseCode) {
        super(url, params, responseCode);
        this.activity = activity;
    }

    @Override
    public void onHttpResult(int responseCode, HttpResult result) {
        switch (responseCode) {
            // Code 1002 is a mark attempt. A SuccessResult shows "marked successfully"; anything
            // else shows a failure toast asking to check the network and logs the result's code.
            case 1002:
                if (result instanceof SuccessResult) {
                    CommonUtil.showToast(activity, "标记成功");
                } else {
                    CommonUtil.showToast(activity, "标记失败,请检查网络状态");
                    Log.i("markError", "error" + result.getCode());
                }
                break;

            case 1003:
                // Code 1003 is a mark removal; only success reaches the user as a toast, while a
                // failure is just logged.
                if (result instanceof SuccessResult) {
                    CommonUtil.showToast(activity, "移除标记成功");
                } else {
                    Log.i("markError", "error" + result.getCode());
                }
                break;
            // Any other response code is ignored.
            default:
                break;
        }
    }
}
