package com.tellatia.service;

import com.tellatia.domain.Result;

/**
 * 请求结果回调接口
 */
public interface OnResultListener {

    void onResult(int requestCode, Result result);
}
