package com.tellatia.http;

/**
 * 200 处理成功，没有返回内容
 */
public class SuccessResult extends HttpResult {

    public SuccessResult() {
        super(200);
    }
}
