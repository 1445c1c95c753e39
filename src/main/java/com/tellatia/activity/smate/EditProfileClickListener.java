/*
 * On click, opens the smate update screen with the name, phone and extra captured at construction,
 * unless the name is "-1" or "-2".
 */
package com.tellatia.activity.smate;

import android.view.View;

import com.tellatia.utils.CommonUtil;
import com.tellatia.utils.IntentNavigator;

class EditProfileClickListener implements View.OnClickListener {

    final SmateProfileActivity activity;

    private String name, phone, extra;

    public EditProfileClickListener(SmateProfileActivity activity, String name, String phone, String extra) {
        this.activity = activity;
        this.name = name;
        this.phone = phone;
        this.extra = extra;
    }

    @Override
    public void onClick(View view) {
        // Those two names only get a toast saying name and phone cannot be changed; any other name
        // starts the update with 1002 and all three values.
        if (name.equals("-1") || name.equals("-2")) {
            CommonUtil.showToast(activity, "姓名和电话不能修改");
        } else {
            IntentNavigator.startSmateUpdateWithOrigin(activity, 1002, name, phone, extra);
        }
    }
}
