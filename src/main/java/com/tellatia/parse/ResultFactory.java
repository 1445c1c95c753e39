package com.tellatia.parse;

import com.tellatia.http.ContentResult;
import com.tellatia.http.ExceptionResult;
import com.tellatia.http.HttpResult;
import com.tellatia.http.RedirectResult;
import com.tellatia.http.ServerMessageResult;
import com.tellatia.http.SuccessResult;

import org.json.JSONObject;

/**
 * 把服务器返回的 {"code":..,"message":..,"content":..} 转换为对应的 HttpResult
 */
public final class ResultFactory {

    private ResultFactory() {
    }

    public static HttpResult parse(JSONObject response) {
        if (response == null) {
            return new ExceptionResult("服务器没有返回数据");
        }
        switch (response.optInt("code", -1)) {
            case 200:
                return new SuccessResult();
            case 201:
                // 内容原样交给调用者(JSONObject / JSONArray / String)
                return new ContentResult(response.opt("content"));
            case 300:
                return new ServerMessageResult(response.optString("message"));
            case 301:
                return new ExceptionResult(response.optString("message"));
            case 302:
                return new RedirectResult();
            default:
                return new ExceptionResult("无法识别的返回结果:" + response);
        }
    }
}
