/*
 * JSON object request that adds signing headers to each send. They carry a version string, the
 * current time in milliseconds, and an MD5 hex token computed over a fixed prefix, that timestamp
 * and a fixed suffix. The activity is kept with the request.
 */
package com.tellatia.app;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.tellatia.utils.Md5Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class SignedJsonRequest extends JsonObjectRequest {
    final BaseActivity activity;

    SignedJsonRequest(BaseActivity activity, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // The same tm value goes into the token and into its own header.
        String tm = String.valueOf(System.currentTimeMillis());
        // token = md5(前缀 + 时间戳 + 后缀)
        String token=Md5Utils.md5Hex("TOKEN_SALT_PREFIX"+tm+"TOKEN_SALT_SUFFIX");
        headers.put("v", "0.1.10");
        headers.put("tm", tm);
        headers.put("token",token);
        return headers;
    }

    @Override
    public String getPostBodyContentType() {
        // Replaces the default body content type with bare application/json, with no charset
        // parameter.
        return "application/json";
    }
}
