package com.tellatia.http;

/**
 * 300 服务器拒绝，附带给用户看的提示信息
 */
public class ServerMessageResult extends HttpResult {

    private final String message;

    public ServerMessageResult(String message) {
        super(300);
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
