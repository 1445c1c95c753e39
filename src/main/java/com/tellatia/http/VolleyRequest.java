package com.tellatia.http;

import android.content.ContentValues;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.tellatia.app.BaseApplication;
import com.tellatia.parse.ResultFactory;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 把 ContentValues 以 JSON 形式 POST 到服务器，结果(在主线程)交给 onHttpResult。
 * 子类重写 onHttpResult 处理结果；否则结果交给构造时传入的 HttpCallback。
 */
public class VolleyRequest extends JsonObjectRequest implements HttpCallback {

    private static RequestQueue queue;

    private final int callbackId;
    private final HttpCallback listener;

    public VolleyRequest(String url, ContentValues params, int callbackId) {
        this(url, params, callbackId, null);
    }

    public VolleyRequest(String url, ContentValues params, int callbackId, HttpCallback listener) {
        super(Method.POST, url, toJson(params), null, null);
        this.callbackId = callbackId;
        this.listener = listener;
        setRetryPolicy(new DefaultRetryPolicy(5000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    private static JSONObject toJson(ContentValues params) {
        JSONObject values = new JSONObject();
        for (Map.Entry<String, Object> entry : params.valueSet()) {
            try {
                values.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return values;
    }

    private static synchronized RequestQueue getQueue() {
        if (queue == null) {
            queue = Volley.newRequestQueue(BaseApplication.getAppContext());
        }
        return queue;
    }

    /**
     * 发送请求
     */
    public void execute() {
        getQueue().add(this);
    }

    @Override
    public Map<String, String> getHeaders() {
        return HttpPoster.signedHeaders();
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        onHttpResult(callbackId, ResultFactory.parse(response));
    }

    @Override
    public void deliverError(VolleyError error) {
        HttpResult result;
        if (error instanceof TimeoutError) {
            result = new TimeoutResult("网络超时");
        } else {
            result = new NetworkErrorResult(error.getLocalizedMessage());
        }
        onHttpResult(callbackId, result);
    }

    @Override
    public void onHttpResult(int callbackId, HttpResult result) {
        if (listener != null) {
            listener.onHttpResult(callbackId, result);
        }
    }
}
