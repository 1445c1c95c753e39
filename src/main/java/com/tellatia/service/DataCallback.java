package com.tellatia.service;

import com.tellatia.http.HttpResult;

/**
 * 数据(搜索、同步)结果回调接口
 */
public interface DataCallback {

    void onData(int callbackId, HttpResult result);
}
