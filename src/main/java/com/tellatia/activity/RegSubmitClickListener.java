/*
 * Validates the registration form on submit and sends it through the bound main service. Checks
 * run in order: phone rule, non-empty name, IMEI rule, and each failure stops with an error or a
 * toast. The button is then made unclickable before register gets phone, IMEI, name, gender and
 * request code 1000.
 */
package com.tellatia.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tellatia.utils.CommonUtil;
import com.tellatia.utils.ValidationPatterns;

/**
 * Class: RegSubmitClickListener
 */
class RegSubmitClickListener implements View.OnClickListener {
    final RegActivity activity;
    RegSubmitClickListener(final RegActivity _activity){
        this.activity = _activity;
    }
    @Override
    public void onClick(View v) {
        //进行注册验证
        if (activity.et_phone.validate(ValidationPatterns.phoneRule)) {
            String imei = CommonUtil.getImei(activity);
            //姓名不能为空
            if (TextUtils.isEmpty(activity.et_name.getText())) {
                activity.et_name.setError("姓名不能为空");
            }
            //与服务器进行交互 *****************************************
            else
            {
                //如果IMEI 码无效,提示不能获取 IMEI 码
                if (!ValidationPatterns.imeiRule.matches(imei, false)) {
                    Toast.makeText(activity, "不能获取 IMEI 码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // If the service is not bound yet, the click does nothing and gives no message,
                // and the button stays clickable.
                if (activity.bound) {
                    //注册按钮不可点击
                    activity.btn_reg.setClickable(false);
                    //调用服务
                    activity.mainService.register(activity.et_phone.getText().toString(), imei, activity.et_name.getText().toString(), activity.gender,
                            1000, activity);
                }
            }

        }
    }
}
