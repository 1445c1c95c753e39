package com.tellatia.http;

/**
 * 105 网络错误(客户端产生)
 */
public class NetworkErrorResult extends HttpResult {

    private final String message;

    public NetworkErrorResult(String message) {
        super(105);
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return super.toString() + " " + message;
    }
}
