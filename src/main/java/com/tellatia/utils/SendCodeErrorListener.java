/*
 * Volley error callback for the send-code request: any network or server error is reported to the
 * caller's Handler as empty message 8.
 */
package com.tellatia.utils;

import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class SendCodeErrorListener implements Response.ErrorListener {

    final Handler handler;

    SendCodeErrorListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        handler.sendEmptyMessage(8);
    }
}
