/*
 * Routes an HTTP result by its runtime type. Content and success results come back unchanged for
 * the caller to process. Every other result triggers whichever toast, log or navigation side
 * effects match its type and then yields null, so callers can treat null as already handled.
 */
package com.tellatia.utils;

import android.content.Context;
import android.util.Log;

import com.tellatia.http.ExceptionResult;
import com.tellatia.http.ContentResult;
import com.tellatia.http.HttpResult;
import com.tellatia.http.NetworkErrorResult;
import com.tellatia.http.RedirectResult;
import com.tellatia.http.ServerMessageResult;
import com.tellatia.http.SuccessResult;

/**
 *  错误处理
 */
public class ErrorHandler {

    private static final String TAG = ErrorHandler.class.getName();

    public static HttpResult handleError(Context context, HttpResult httpResult) {
        // 要进入后续处理的，此处忽略
        if (httpResult instanceof ContentResult || httpResult instanceof SuccessResult) {
            return httpResult;
        }
        // The checks are separate ifs, not else-if, so every check a result matches runs.
        if (httpResult instanceof ServerMessageResult) {
            ServerMessageResult smr = (ServerMessageResult) httpResult;
            CommonUtil.showToast(context, smr.getMessage());
        }
        if (httpResult instanceof ExceptionResult) {
            ExceptionResult er = (ExceptionResult) httpResult;
            Log.e(TAG, er.getExceptionMessage());
        }
        if (httpResult instanceof RedirectResult) {
            IntentNavigator.startReg(context);
        }
        //网络异常统一处理
        if(httpResult instanceof NetworkErrorResult){
            CommonUtil.showToast(context, "系统异常，或者网络不给力");
        }

        return null;
    }
}
