/*
 * Passes each successful JSON response through ResultFactory.parse and hands the resulting
 * HttpResult to the activity's onHttpResult, together with the requestCode the request was sent
 * under.
 */
package com.tellatia.app;

import com.android.volley.Response;
import com.tellatia.parse.ResultFactory;

import org.json.JSONObject;

class ActivityResponseListener implements Response.Listener<JSONObject> {
    final BaseActivity activity;
    final int requestCode;

    ActivityResponseListener(final BaseActivity activity, final int requestCode) {
        this.activity=activity;
        this.requestCode=requestCode;
    }

    public void handleResponse(JSONObject response) {
        activity.onHttpResult(requestCode, ResultFactory.parse(response));
    }

    @Override
    public void onResponse(JSONObject response) {
        handleResponse(response);
    }
}
