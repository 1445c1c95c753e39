package com.tellatia.http;

/**
 * 与 HttpCallback 相同的回调(另一个名字)
 */
public interface HttpCallbackListener extends HttpCallback {
}
