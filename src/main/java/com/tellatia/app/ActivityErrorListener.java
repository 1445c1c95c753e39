/*
 * Turns a Volley request failure into an HttpResult for the owning activity. A timeout becomes a
 * TimeoutResult with a fixed message and any other error becomes a NetworkErrorResult with the
 * error's localized message. Both go to onHttpResult under the request's requestCode.
 */
package com.tellatia.app;

import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.tellatia.http.HttpResult;
import com.tellatia.http.NetworkErrorResult;
import com.tellatia.http.TimeoutResult;

class ActivityErrorListener implements Response.ErrorListener {

    final BaseActivity activity;
    final int requestCode;

    ActivityErrorListener(BaseActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        HttpResult result;
        if (error instanceof TimeoutError) {
            result = new TimeoutResult("网络超时");
        } else {
            result = new NetworkErrorResult(error.getLocalizedMessage());
        }
        activity.onHttpResult(requestCode, result);
    }

}
