/*
 * Sends SMS code requests over Volley and reports each outcome asynchronously through a
 * caller-supplied Handler. Both methods share one lazily created request queue and POST a JSON
 * body holding the phone, plus the code when checking. Each attaches a listener pair: sending ends
 * in message 5 or 8, and checking ends in 6 or 7.
 */
package com.tellatia.utils;

import android.content.Context;
import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 短信工具类
 */
public class SmsUtil {
    private static RequestQueue sQueue;

    /**
     * Synchronized so that concurrent first calls create only one queue; the application context
     * keeps the long-lived queue from holding an Activity.
     */
    private static synchronized RequestQueue getQueue(Context context) {
        if (sQueue == null) {
            sQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sQueue;
    }

    /**
     * 给指定手机发送验证码
     */
    public static void sendVerifyCode(Context context, String phone, Handler handler) {

        RequestQueue queue = getQueue(context);

        JSONObject param = new JSONObject();
        try {
            param.put("sys_phone", phone);
            Request<JSONObject> request = new JsonObjectRequest(Request.Method.POST, "http://203.0.113.1:3002/sms/sendValidateSms" ,param, new SendCodeListener(handler), new SendCodeErrorListener(handler));
            queue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
            // A failure to build the body is reported with the same code as a failed request, so
            // the caller handles a single failure path.
            handler.sendEmptyMessage(8);
        }
    }

    /**
     * 校验验证码
     * @return always false; the result is delivered through the handler
     */
    public static boolean checkVerifyCode(Context context, String phone, String code, Handler handler) {

        RequestQueue queue = getQueue(context);

        JSONObject param = new JSONObject();
        try {
            param.put("sys_phone", phone);
            param.put("sys_verify", code);
            Request<JSONObject> request = new JsonObjectRequest(Request.Method.POST, "http://203.0.113.1:3002/sms/validateVerify" ,param, new VerifyCodeListener(handler), new VerifyCodeErrorListener(handler));
            queue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(7);
        }

        return false;
    }
}
