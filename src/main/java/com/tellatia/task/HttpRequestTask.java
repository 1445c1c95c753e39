package com.tellatia.task;

import com.tellatia.app.BaseActivity;

import java.util.HashMap;

/**
 * POST 请求，结果(在主线程)交给 activity.onHttpResult(requestCode, result)。
 * 由 BaseActivity.sendRequest 完成(签名、重试、解析结果)。
 */
public class HttpRequestTask {

    private final int requestCode;
    private final String url;
    private final HashMap<String, Object> params;
    private final BaseActivity activity;

    public HttpRequestTask(int requestCode, String url, HashMap<String, Object> params, BaseActivity activity) {
        this.requestCode = requestCode;
        this.url = url;
        this.params = params;
        this.activity = activity;
    }

    public void execute() {
        activity.sendRequest(requestCode, url, params);
    }
}
