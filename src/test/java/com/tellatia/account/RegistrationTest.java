package com.tellatia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tellatia.AppTestBase;
import com.tellatia.R;
import com.tellatia.activity.MainActivity;
import com.tellatia.activity.RegActivity;
import com.tellatia.activity.ValidatePhoneActivity;
import com.tellatia.app.BaseApplication;
import com.tellatia.app.PreferenceKey;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest extends AppTestBase {

    private String lastPhone() {
        return ((BaseApplication) app).getStringSetting(PreferenceKey.LAST_PHONE, "");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A2: on an unregistered phone, tab 黄页 straight from 拨号 opens registration; a new number is verified by the code the SMS brings in, then registered with name and gender. */
    @Test
    public void registersANewNumberVerifiedBySms() throws Exception {
        Phone.imei(app, "860000000000009");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ((TabLayout) main.findViewById(R.id.tabHost)).getTabAt(2).select();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("更多功能需要注册后使用", ShadowToast.getTextOfLatestToast());
        RegActivity reg = startNext();
        ValidatePhoneActivity validate = startNext();

        ((EditText) validate.findViewById(R.id.et_phone)).setText("13900000009");
        validate.findViewById(R.id.tv_verify).performClick();
        waitFor(() -> "验证码已经发送".equals(ShadowToast.getTextOfLatestToast()));
        Phone.receiveSms(app, "1069000000", ReplacementServer.smsText("13900000009"));
        waitFor(validate::isFinishing);
        assertEquals(ReplacementServer.smsCode("13900000009"), text(validate, R.id.et_verify));

        Phone.returnResult(reg, validate);
        assertEquals("13900000009", text(reg, R.id.et_phone));
        ((EditText) reg.findViewById(R.id.et_name)).setText("赵小燕");
        ((RadioButton) reg.findViewById(R.id.rb_female)).setChecked(true);
        reg.findViewById(R.id.btn_reg).performClick();
        waitFor(reg::isFinishing);

        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13900000009", lastPhone());
        JSONObject user = Phone.profileOf("860000000000009");
        assertEquals("赵小燕 13900000009 2", user.getString("display_name") + " " + user.getString("phone") + " " + user.getInt("gender"));
    }

    /** A2: a number already registered, verified by a typed code, moves to this device; the screen just closes. */
    @Test
    public void rebindsAnExistingNumberToThisDevice() throws Exception {
        Phone.imei(app, "860000000000077");
        RegActivity reg = Robolectric.buildActivity(RegActivity.class).setup().visible().get();
        ValidatePhoneActivity validate = startNext();
        ((EditText) validate.findViewById(R.id.et_phone)).setText("13800000002");
        Phone.verifyByTypedCode(validate);
        assertEquals("提交验证码成功", ShadowToast.getTextOfLatestToast());

        Phone.returnResult(reg, validate);
        waitFor(reg::isFinishing);
        assertEquals("李晓梅", Phone.profileOf("860000000000077").getString("display_name"));
        assertNull(Phone.profileOf("860000000000002"));
        assertEquals("", lastPhone());
    }

    /** The SMS code reader: other texts are ignored; a code text, even in parts, gives the six characters after the marker. */
    @Test
    public void readsTheCodeFromTheVerificationSms() throws Exception {
        Intent intent = new Intent(app, ValidatePhoneActivity.class).putExtra("verify_type", 1001).putExtra("data1", "13800000001");
        ValidatePhoneActivity validate = Robolectric.buildActivity(ValidatePhoneActivity.class, intent).setup().visible().get();
        validate.findViewById(R.id.tv_verify).performClick();
        waitFor(() -> ReplacementServer.smsCode("13800000001") != null);

        Phone.receiveSms(app, "10086", "您的话费余额为 123456.00 元");
        waitFor(() -> true);
        assertEquals("", text(validate, R.id.et_verify));

        String sms = ReplacementServer.smsText("13800000001");
        int cut = sms.indexOf("：") + 3;
        Phone.receiveSms(app, "1069000000", sms.substring(0, cut), sms.substring(cut));
        waitFor(validate::isFinishing);
        assertEquals(ReplacementServer.smsCode("13800000001"), text(validate, R.id.et_verify));
        assertEquals(Activity.RESULT_OK, shadowOf(validate).getResultCode());
        assertEquals("13800000001", shadowOf(validate).getResultIntent().getStringExtra("data1"));
    }

    /** Bad input the screens check: an invalid phone, a code of the wrong length or value, an empty name, no IMEI. */
    @Test
    public void badInputShowsTheCodesMessages() throws Exception {
        RegActivity reg = Robolectric.buildActivity(RegActivity.class).setup().visible().get();
        ValidatePhoneActivity validate = startNext();
        EditText phone = validate.findViewById(R.id.et_phone);
        EditText code = validate.findViewById(R.id.et_verify);

        phone.setText("1380000000");
        validate.findViewById(R.id.tv_verify).performClick();
        assertEquals("请输入正确的手机号", phone.getError());
        waitFor(() -> true);
        assertNull(ReplacementServer.smsCode("1380000000"));

        phone.setText("13900000009");
        code.setText("12345");
        validate.findViewById(R.id.btn_next).performClick();
        assertEquals("验证码格式不正确", ShadowToast.getTextOfLatestToast());

        validate.findViewById(R.id.tv_verify).performClick();
        waitFor(() -> ReplacementServer.smsCode("13900000009") != null);
        code.setText(ReplacementServer.smsCode("13900000009").equals("000000") ? "111111" : "000000");
        validate.findViewById(R.id.btn_next).performClick();
        waitFor(() -> "验证码验证失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(validate.isFinishing());

        shadowOf(reg).receiveResult(validate.getIntent(), Activity.RESULT_OK, new Intent().putExtra("data1", "13900000009"));
        reg.findViewById(R.id.btn_reg).performClick();
        assertEquals("姓名不能为空", ((EditText) reg.findViewById(R.id.et_name)).getError());
        ((EditText) reg.findViewById(R.id.et_name)).setText("赵小燕");
        reg.findViewById(R.id.btn_reg).performClick();
        assertEquals("不能获取 IMEI 码", ShadowToast.getTextOfLatestToast());
    }
}
