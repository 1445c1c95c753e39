package com.tellatia.receiver2;

import android.content.Context;
import android.view.View;

import com.tellatia.utils.CommonUtil;

/**
 * 点击时检查网络，联网时才执行onConnected()
 */
public abstract class ConnectedClickListener implements View.OnClickListener {

    private Context context;

    public ConnectedClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (CommonUtil.isConnected(context)) {
            onConnected();
        } else {
            CommonUtil.showToast(context, "没有网络，无法使用该功能");
        }
    }

    public abstract void onConnected();
}
