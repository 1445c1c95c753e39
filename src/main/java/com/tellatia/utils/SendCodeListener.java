/*
 * Volley success callback for the send-code request. onResponse hands the JSON body to
 * handleSendResponse, which parses it with ResultFactory and posts empty message 5 for a
 * SuccessResult and 8 for anything else, the same code the error listener sends.
 */
package com.tellatia.utils;

import android.os.Handler;

import com.android.volley.Response;
import com.tellatia.parse.ResultFactory;
import com.tellatia.http.SuccessResult;

import org.json.JSONObject;

final class SendCodeListener implements Response.Listener<JSONObject> {

    final Handler handler;

    SendCodeListener(Handler handler) {
        this.handler = handler;
    }

    public void handleSendResponse(JSONObject response) {
        if(ResultFactory.parse(response) instanceof SuccessResult) {
            handler.sendEmptyMessage(5);
        } else {
            handler.sendEmptyMessage(8);
        }
    }
    @Override
    public void onResponse(JSONObject response) {
        handleSendResponse(response);
    }
}
