/*
 * Routes taps on the personal menu by row id. Ids 1001 to 1007 open about, the color dialog,
 * settings, phone change, batch remove, the blacklist and contact merging.
 */
package com.tellatia.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.tellatia.fragment.ColorsDialogFragment;
import com.tellatia.utils.CommonUtil;
import com.tellatia.utils.IntentNavigator;

class MyItemClickListener implements AdapterView.OnItemClickListener {
    final MyActivity activity;

    MyItemClickListener(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ids are compared, not positions, so the adapter must supply these exact ids.
        if (id == 1004L) {
            //更换绑定的手机
            if (activity.userProfile != null) {
                //跳转至修改绑定号码的页面
                Intent intent = new Intent(activity, ChangePhoneActivity.class);
                intent.putExtra("change_type", 1002);
                intent.putExtra("origin_data", activity.userProfile);
                activity.startActivityForResult(intent, 1001);
            } else
                CommonUtil.showToast(activity, "请先登录");
        } else if (id == 1003L) {
            IntentNavigator.startSettings(activity);
        } else if (id == 1002L) {
            ColorsDialogFragment.showColorDialog(activity);
        } else if (id == 1001L) {
            IntentNavigator.startAbout(activity);
        } else if (id == 1005L) {
            IntentNavigator.startBatchRemove(activity);
        } else if (id == 1006L) {
            //黑名单
            Intent intent = new Intent(activity, BlacklistActivity.class);
            activity.startActivity(intent);
        } else {
            if (id == 1007L) {
                //合并联系人
                Intent intent = new Intent(activity, MergeContactActivity.class);
                // NEW_TASK with EXCLUDE_FROM_RECENTS starts the merge screen so it stays out of
                // the recents list.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                activity.startActivity(intent);
            }
            // This log line runs for every id that reaches this else branch, 1007 included,
            // recording the position and id.
            Log.e("MyActivity", "[未知位置 => " + position + ",id => " + id + "]");
        }
    }
}
