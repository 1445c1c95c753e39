/*
 * When ConnectedClickListener calls onConnected, builds and shows a confirmation dialog whose
 * message depends on the detail activity's joined flag. Confirming hands over to
 * ConfirmClickListener, which removes the smate. Cancelling only closes the dialog.
 */
package com.tellatia.activity.smate;

import android.app.AlertDialog;
import android.content.Context;

import com.tellatia.receiver2.ConnectedClickListener;

class ExitConfirmTask extends ConnectedClickListener {

    final SmateDetailActivity detailActivity;

    ExitConfirmTask(SmateDetailActivity activity, Context context) {
        super(context);
        this.detailActivity = activity;
    }

    @Override
    public void onConnected() {
        AlertDialog.Builder builder = new AlertDialog.Builder(detailActivity);
        builder.setTitle("退出班级");
        builder.setMessage(detailActivity.joined ? "确认退出该班级吗？" : "确定撤销审核吗？");
        builder.setPositiveButton("确认", new ConfirmClickListener(this));
        builder.setNegativeButton("取消", null);
        builder.show();
    }

}
