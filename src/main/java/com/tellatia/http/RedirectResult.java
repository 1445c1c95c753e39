package com.tellatia.http;

/**
 * 302 用户未注册，需要跳转到注册
 */
public class RedirectResult extends HttpResult {

    public RedirectResult() {
        super(302);
    }
}
