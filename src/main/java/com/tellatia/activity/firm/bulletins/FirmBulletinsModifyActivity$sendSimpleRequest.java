package com.tellatia.activity.firm.bulletins;

import android.content.ContentValues;
import android.content.Intent;

import com.tellatia.http.ContentResult;
import com.tellatia.http.HttpResult;
import com.tellatia.http.SuccessResult;
import com.tellatia.http.VolleyRequest;
import com.tellatia.utils.CommonUtil;

public class FirmBulletinsModifyActivity$sendSimpleRequest extends VolleyRequest {
    final FirmBulletinsModifyActivity activity;

    public FirmBulletinsModifyActivity$sendSimpleRequest(FirmBulletinsModifyActivity arg2, String url, ContentValues contentValues, int id) {
        super(url, contentValues, id);
        activity = arg2;
    }

    public void onHttpResult(int id, HttpResult httpResult) {
        switch (id) {
            case 1005:
                if ((httpResult instanceof ContentResult) || (httpResult instanceof SuccessResult)) {
                    CommonUtil.showToast(activity, "更新成功");
                    Intent intent = new Intent();
                    intent.putExtra("title", activity.title);
                    intent.putExtra("content", activity.content);
                    activity.setResult(-1, intent);
                    activity.finish();
                } else if (activity.isNull) {
                    CommonUtil.showToast(activity, "你不是任何部门主管，请联系管理员进行操作");
                } else {
                    CommonUtil.showToast(activity, "你没有操作权限，请联系管理员进行操作");
                }
                break;
            case 1006:
                if ((httpResult instanceof ContentResult) || (httpResult instanceof SuccessResult)) {
                    CommonUtil.showToast(activity, "添加成功");
                    activity.setResult(-1);
                    activity.finish();
                } else if (activity.isNull) {
                    CommonUtil.showToast(activity, "你不是任何部门主管，请联系管理员进行操作");
                } else {
                    CommonUtil.showToast(activity, "你没有操作权限，请联系管理员进行操作");
                }
                break;
            default:
                break;
        }
    }
}
