/*
 * Volley error callback for the code-check request: logs the error under the "SMSUtil" tag and
 * posts empty message 7, the code VerifyCodeListener also sends for a rejected result.
 */
package com.tellatia.utils;

import android.os.Handler;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class VerifyCodeErrorListener implements Response.ErrorListener {

    final Handler handler;

    VerifyCodeErrorListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("SMSUtil", error.getMessage(), error);
        handler.sendEmptyMessage(7);
    }
}
