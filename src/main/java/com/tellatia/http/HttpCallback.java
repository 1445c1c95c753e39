package com.tellatia.http;

/**
 * 请求结果回调
 */
public interface HttpCallback {

    void onHttpResult(int requestCode, HttpResult result);
}
