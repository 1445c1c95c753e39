/*
 * Sends registration data as JSON on a background thread and turns the parsed server answer into a
 * domain Result for an OnResultListener. register needs four arguments in order: phone, imei,
 * display name and gender. Any network or parse failure becomes an ExceptionResult with a fixed
 * message. deliverResult maps SuccessResult, ServerMessageResult and ExceptionResult to status,
 * info and content, then calls onResult with callbackId.
 */
package com.tellatia.task;

import android.os.AsyncTask;

import com.tellatia.http.ExceptionResult;
import com.tellatia.http.HttpPoster;
import com.tellatia.http.HttpResult;
import com.tellatia.http.ServerMessageResult;
import com.tellatia.http.SuccessResult;
import com.tellatia.parse.ResultFactory;
import com.tellatia.service.OnResultListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Register Task
 *
 */
public class RegisterTask extends AsyncTask<String, Void, HttpResult> {

    private HttpPoster httpHelper;
    private int callbackId;
    private OnResultListener listener;

    public RegisterTask(HttpPoster httpHelper, int callbackId,
                        OnResultListener listener) {
        this.httpHelper = httpHelper;
        this.callbackId = callbackId;
        this.listener = listener;
    }

    protected HttpResult register(String... params) {
        // This exception is thrown out of doInBackground, not turned into a result, so the
        // listener is not called.
        if (params.length < 4) {
            throw new IllegalArgumentException("参数不合法");
        }
        JSONObject data = new JSONObject();
        String url = "http://203.0.113.10:3001/user/register";
        try {
            data.put("phone", params[0]);
            data.put("imei", params[1]);
            data.put("display_name", params[2]);
            data.put("gender", params[3]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpResult result;
        String json;
        try {
            json = this.httpHelper.postJson(url, data, "UTF-8");
            // ResultFactory decides from the response JSON which HttpResult subtype is produced.
            result = ResultFactory.parse(new JSONObject(json));
        } catch (Exception e) {
            e.printStackTrace();
            // The original exception is only printed, and the listener sees just the fixed
            // message.
            result = new ExceptionResult("访问服务器错误");
        }
        return result;
    }

    protected void deliverResult(HttpResult result) {
        super.onPostExecute(result);
        // A result of any other type reaches the listener as a Result with no setter called.
        com.tellatia.domain.Result r = new com.tellatia.domain.Result();
        if (result instanceof SuccessResult) {
            r.setStatus(true);
            r.setInfo("注册成功");
            r.setContent("注册成功");
        }
        if (result instanceof ServerMessageResult) {
            r.setStatus(false);
            r.setInfo("注册失败");
            r.setContent(((ServerMessageResult) result).getMessage());
        }
        if (result instanceof ExceptionResult) {
            r.setStatus(false);
            r.setInfo("注册失败");
            r.setContent(((ExceptionResult) result).getExceptionMessage());
        }
        // The listener runs on the UI thread because deliverResult is called from onPostExecute.
        this.listener.onResult(this.callbackId, r);
    }

    @Override
    protected HttpResult doInBackground(String... strings) {
        return register(strings);
    }

    @Override
    protected void onPostExecute(HttpResult result) {
        deliverResult(result);
    }
}
