package com.tellatia.http;

/**
 * 网络超时，是一种网络错误(105)
 */
public class TimeoutResult extends NetworkErrorResult {

    public TimeoutResult(String message) {
        super(message);
    }
}
