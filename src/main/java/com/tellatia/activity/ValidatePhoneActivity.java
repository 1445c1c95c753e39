/*
 * Phone verification screen: the user enters a number, requests an SMS code, and the code is
 * checked before the screen returns a result. A code request calls SmsUtil.sendVerifyCode and
 * starts a countdown thread. handleMessage turns incoming message codes into toasts, the tv_verify
 * countdown label and, on success, a result chosen by the "verify_type" extra. An SmsReceiver
 * created with this activity as its OnResultListener lives from onCreate to onDestroy; onResult
 * pulls a six-character code from its content and submits it automatically.
 */
package com.tellatia.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellatia.R;
import com.tellatia.app.BaseActivity;
import com.tellatia.domain.Result;
import com.tellatia.receiver.SmsReceiver;
import com.tellatia.service.OnResultListener;
import com.tellatia.utils.SmsUtil;
import com.tellatia.utils.ValidationPatterns;
import com.tellatia.widget.MaterialEditText;

public class ValidatePhoneActivity extends BaseActivity implements Handler.Callback, OnResultListener {

    /**
     * Built with this activity as its Callback on the thread that constructs the activity, so
     * every message posted to it is processed in handleMessage on that thread.
     */
    Handler handler = new Handler(this);

    /**
     * Created and registered in onCreate, unregistered in onDestroy.
     */
    private SmsReceiver smsReceiver;

    @Bind(R.id.et_phone)
    MaterialEditText et_phone;
    @Bind(R.id.et_verify)
    MaterialEditText et_verify;
    @Bind(R.id.btn_next)
    Button btn_next;
    @Bind(R.id.tv_verify)
    TextView tv_verify;

    /**
     * Sends a code only when the phone field passes phoneRule, and a countdown thread is started
     * alongside every send.
     */
    @OnClick(R.id.tv_verify)
    public void onVerifyButtonClick() {
        if (et_phone.validate(ValidationPatterns.phoneRule)) {
            SmsUtil.sendVerifyCode(this, et_phone.getText().toString().trim(), handler);
            Thread countdownThread = new Thread(new CountdownRunnable(this));
            countdownThread.start();
        }
    }

    /**
     * Checks the code only when the number is valid and the code field holds exactly six
     * characters, e.g. "12345" gets the format toast. On that path et_verify is re-enabled, since
     * onResult disables it before calling here.
     */
    public void submitVerify() {
        if (et_phone.validate(ValidationPatterns.phoneRule) && et_verify.getText().length() == 6) {
            SmsUtil.checkVerifyCode(this, et_phone.getText().toString().trim(), et_verify.getText().toString().trim(), handler);
        } else {
            Toast.makeText(getApplicationContext(), "验证码格式不正确", Toast.LENGTH_SHORT).show();
            et_verify.setEnabled(true);
        }
    }

    /**
     * Returns true for each handled code and false otherwise, so the Handler falls back to its own
     * handleMessage for unknown codes.
     */
    @Override
    public boolean handleMessage(Message msg) {
        boolean result = true;
        switch (msg.what) {
            case 5:
                Toast.makeText(getApplicationContext(), "验证码已经发送", Toast.LENGTH_SHORT).show();
                break;

            case 6:
                // A missing "verify_type" yields 1000, which no case matches, so a success only
                // logs an error and the screen stays open.
                int verifyType = getIntent().getIntExtra("verify_type", 1000);
                Toast.makeText(getApplicationContext(), "提交验证码成功", Toast.LENGTH_SHORT).show();

                switch (verifyType) {
                    case 1001:
                        // Type 1001 returns the verified number under "data1" with RESULT_OK.
                        Intent data = new Intent(this, RegActivity.class);
                        data.putExtra("data1", et_phone.getText().toString());
                        setResult(Activity.RESULT_OK, data);
                        finish();
                        break;
                    case 1002:
                    // Types 1002 and 1003 return RESULT_OK with no data.
                    case 1003:
                        setResult(Activity.RESULT_OK);
                        finish();
                        break;
                    default:
                        Log.e("ValidatePhoneActivity", "不可能出现这个验证类型啊？");
                }

                break;
            // A failed check re-enables the code field so it can be edited again.
            case 7:
                Toast.makeText(getApplicationContext(), "验证码验证失败", Toast.LENGTH_SHORT).show();
                et_verify.setEnabled(true);
                break;
            // arg1 is appended in parentheses, e.g. arg1 = 42 ends the label with "(42)"; the
            // label is unclickable meanwhile, so no new request can start.
            case 1:
                tv_verify.setText("重新发送" + "(" + msg.arg1 + ")");
                tv_verify.setClickable(false);
                tv_verify.setTextColor(getResources().getColor(R.color.base_text_warn));
                break;
            // Restores the request label and makes it clickable again.
            case 2:
                tv_verify.setText("获取验证码");
                tv_verify.setClickable(true);
                break;
            case 8:
                Toast.makeText(getApplicationContext(), "未发送成功，请稍后再试", Toast.LENGTH_SHORT).show();
                break;
            default:
                result = false;
        }

        return result;
    }

    /**
     * Back, like the up button, finishes with result code 1, which is neither RESULT_OK (-1) nor
     * RESULT_CANCELED (0).
     */
    @Override
    public void onBackPressed() {
        Intent result = new Intent(this, RegActivity.class);
        setResult(1, result);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_validate_phone);

        ButterKnife.bind(this);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        //添加短信广播监听接收短信
        smsReceiver = new SmsReceiver(this);
        // Listens for the system SMS_RECEIVED broadcast; priority 1000 puts this receiver early in
        // the ordered broadcast.
        IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        filter.setPriority(1000);
        registerReceiver(smsReceiver, filter);

        // A number passed in "data1" is shown locked, so only that number can be verified.
        String number = getIntent().getStringExtra("data1");
        if (!TextUtils.isEmpty(number)) {
            et_phone.setText(number);
            et_phone.setEnabled(false);
            et_phone.setFocusable(false);
        }

        // btn_next is wired by hand here, while tv_verify's click comes from the ButterKnife
        // binding.
        btn_next.setOnClickListener(new SendCodeClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate; leaving a receiver registered past destruction
        // leaks it.
        unregisterReceiver(smsReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent intent1 = new Intent(this, RegActivity.class);
                setResult(1, intent1);
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * Only request code 1023 is handled. The code is the six characters right after the marker
     * "短信验证码：", e.g. "...短信验证码：123456，..." gives "123456". The field is then locked and
     * submitVerify runs without user input.
     */
    @Override
    public void onResult(int requestCode, Result result) {
        if (requestCode == 1023) {
            String string = (String) result.getContent();
            int start = string.indexOf("短信验证码：");
            start = start + "短信验证码：".length();
            String sms = string.substring(start, start + 6);
            et_verify.setText(sms);
            et_verify.setEnabled(false);
            submitVerify();
        }
    }
}
