package com.tellatia.http;

/**
 * 请求结果的基类，code 即服务器(或客户端)给出的状态码
 */
public abstract class HttpResult {

    private final int code;

    protected HttpResult(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[code=" + code + "]";
    }
}
