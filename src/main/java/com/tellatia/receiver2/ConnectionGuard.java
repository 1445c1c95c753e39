package com.tellatia.receiver2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tellatia.utils.CommonUtil;

/**
 * 创建后检查一次网络：联网时调用onConnected()，否则调用showNetworkError()。
 * 检查在主线程稍后执行，子类构造器执行完后才回调。
 */
public abstract class ConnectionGuard {

    protected Context context;

    public ConnectionGuard(Context context) {
        this.context = context;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                check();
            }
        });
    }

    private void check() {
        if (CommonUtil.isConnected(context)) {
            onConnected();
        } else {
            showNetworkError();
        }
    }

    public abstract void onConnected();

    public void showNetworkError() {
        CommonUtil.showToast(context, "没有网络，无法使用该功能");
    }
}
