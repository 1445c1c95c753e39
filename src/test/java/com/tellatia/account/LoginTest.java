package com.tellatia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.tellatia.AppTestBase;
import com.tellatia.R;
import com.tellatia.activity.LoginActivity;
import com.tellatia.app.BaseApplication;
import com.tellatia.app.PreferenceKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestBase {

    /** A3: a wrong password is refused; the right one logs in, the number is kept and the user's data is pulled for this device. */
    @Test
    public void logsInWithPhoneAndPassword() throws Exception {
        Phone.imei(app, "860000000000055");
        BaseApplication settings = (BaseApplication) app;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        waitFor(() -> true);
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000002");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("secret1");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        ((EditText) login.findViewById(R.id.et_pwd)).setText("lixm2015");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);

        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13800000002", settings.getStringSetting(PreferenceKey.LAST_PHONE, ""));
        waitFor(() -> settings.getIntSetting(PreferenceKey.SMATE_ID, 0) == 2);
        assertEquals("李晓梅", Phone.profileOf("860000000000055").getString("display_name"));
    }

    /** A3 checks: a short password, and another number than the one this device already uses. */
    @Test
    public void refusesBadPasswordAndAnotherNumber() throws Exception {
        ((BaseApplication) app).putStringSetting(PreferenceKey.LAST_PHONE, "13800000001");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        waitFor(() -> true);
        EditText phone = login.findViewById(R.id.et_phone);
        EditText pwd = login.findViewById(R.id.et_pwd);
        assertEquals("13800000001", phone.getText().toString());

        pwd.setText("123");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("密码为 6-16 位字符", pwd.getError());

        phone.setText("13800000002");
        pwd.setText("secret1");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("本机不能登录其他号码", ShadowToast.getTextOfLatestToast());
    }
}
