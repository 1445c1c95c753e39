/*
 * Volley success callback for the code-check request. onResponse forwards to handleVerifyResponse,
 * which logs the raw JSON at debug level, parses it with ResultFactory, and posts empty message 6
 * for a SuccessResult and 7 for any other result.
 */
package com.tellatia.utils;

import android.os.Handler;
import android.util.Log;

import com.android.volley.Response;
import com.tellatia.parse.ResultFactory;
import com.tellatia.http.SuccessResult;

import org.json.JSONObject;

final class VerifyCodeListener implements Response.Listener<JSONObject> {

    final Handler handler;

    VerifyCodeListener(Handler handler) {
        this.handler = handler;
    }

    public void handleVerifyResponse(JSONObject response) {
        Log.d("SMSUtil", "[response -> " + response.toString() + "]");
        if(ResultFactory.parse(response) instanceof SuccessResult) {
            handler.sendEmptyMessage(6);
        } else {
            handler.sendEmptyMessage(7);
        }
    }
    @Override
    public void onResponse(JSONObject response) {
        handleVerifyResponse(response);
    }
}
