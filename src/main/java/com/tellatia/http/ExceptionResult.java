package com.tellatia.http;

/**
 * 301 服务器或本地处理时发生异常
 */
public class ExceptionResult extends HttpResult {

    private final String exceptionMessage;

    public ExceptionResult(String exceptionMessage) {
        super(301);
        this.exceptionMessage = exceptionMessage;
    }

    public ExceptionResult(Exception e) {
        this(e.toString());
    }

    public String getExceptionMessage() {
        return exceptionMessage;
    }

    @Override
    public String toString() {
        return super.toString() + " " + exceptionMessage;
    }
}
