/*
 * Registration screen. onCreate binds to MainService and starts phone validation under request
 * code 1001. The validated number returned to onActivityResult fills the read-only phone field and
 * is checked online through UpdateUserTask. Field listeners and the submit listener are separate
 * classes that take this activity. Network outcomes arrive in onResult, keyed by result type, and
 * either show an error or store the phone and finish.
 */
package com.tellatia.activity;

import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tellatia.R;
import com.tellatia.app.BaseActivity;
import com.tellatia.app.BaseApplication;
import com.tellatia.app.PreferenceKey;
import com.tellatia.domain.Result;
import com.tellatia.service.MainService;
import com.tellatia.service.OnResultListener;
import com.tellatia.task.UpdateUserTask;
import com.tellatia.utils.CommonUtil;
import com.tellatia.utils.IntentNavigator;
import com.tellatia.widget.MaterialEditText;

/**
 * 注册界面.
 */
public class RegActivity extends BaseActivity implements OnResultListener {
    /**
     * Read in onResult before calling mainService, so syncUserData runs only when this flag is
     * true.
     */
    boolean bound = false;
    /**
     * Records whether bindService returned true, so onDestroy calls unbindService only for a bind
     * that was requested.
     */
    private boolean bindRequested = false;
    MainService mainService;
    @Bind(R.id.et_phone)
    MaterialEditText et_phone;//手机号码
    @Bind(R.id.et_name)
    MaterialEditText et_name;//业务员名称
    @Bind(R.id.rg_gender)
    RadioGroup rg_gender;//性别
    @Bind(R.id.btn_reg)
    Button btn_reg;//注册按钮
    @Bind(R.id.tv_hint)
    TextView tv_hint;//提示
    /**
     * Starts as "1" until RegGenderChangeListener sees a different choice.
     */
    String gender = "1";//性别
    private ServiceConnection serviceConnection = new RegServiceConnection(this);

    /**
     * 在线检查电话号码是否已注册
     *
     * @param phoneNumber 要检查的电话号码
     */
    private void checkPhoneNumber(String phoneNumber) {
        // The device id from CommonUtil.getImei is sent together with the number. This activity is
        // passed as the task's OnResultListener, so the outcome returns through onResult.
        String devId = CommonUtil.getImei(this);
        new UpdateUserTask(1002, 1001, this).execute(phoneNumber,
                devId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, for any request, closes registration.
        if (resultCode != RESULT_OK) {
            finish();
            return;
        }
        switch (requestCode) {
            case 1001:
                String phoneNumber = data.getStringExtra("data1");
                // The check is started before the empty test below, so an empty number is also
                // sent.
                checkPhoneNumber(phoneNumber);
                //获取成功
                if (!TextUtils.isEmpty(phoneNumber)) {
                    et_phone.setText(phoneNumber);
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg);
        ButterKnife.bind(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        //设置电话不可编辑
        et_phone.setEnabled(false);
        et_phone.setFocusable(false);
        //设置电话焦点变化监听器
        et_phone.setOnFocusChangeListener(new RegPhoneFocusListener(this));
        //设置名字焦点变化监听器
        et_name.setOnFocusChangeListener(new RegNameFocusListener(this));
        //设置性别选择器选择监听器
        rg_gender.setOnCheckedChangeListener(new RegGenderChangeListener(this));
        //设置提交按钮的监听器
        btn_reg.setOnClickListener(new RegSubmitClickListener(this));

        // BIND_AUTO_CREATE starts MainService if needed. The connection object receives
        // mainService once connected.
        bindRequested = bindService(new Intent(this, MainService.class), serviceConnection, BIND_AUTO_CREATE);
        //获取电话号码
        IntentNavigator.startValidatePhone(this, 1001, 1001, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bindRequested) {
            bindRequested = false;
            unbindService(serviceConnection);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onResult(int resultType, Result result) {
        switch (resultType) {
            case 1001:
                // Re-enables the register button for the 1001 result, whatever the outcome.
                btn_reg.setClickable(true);
                if (result != null) {
                    if (!result.isStatus()) {
                        Toast.makeText(this, result.getInfo(), Toast.LENGTH_LONG).show();
                        tv_hint.setText((CharSequence) result.getContent());//显示错误原因
                    } else {
                        BaseApplication application = (BaseApplication) getApplication();
                        // On success the phone is saved as the last used number before the
                        // activity closes.
                        application.putStringSetting(PreferenceKey.LAST_PHONE, et_phone.getText().toString());
                        if (bound) {
                            mainService.syncUserData();//拉取最新数据
                        }
                        finish();
                    }
                }
                break;
            case 1000:
                if (result != null) {
                    if (result.isStatus()) {
                        CommonUtil.showToast(this, "注册成功");
                        BaseApplication application = (BaseApplication) getApplication();
                        application.putStringSetting(PreferenceKey.LAST_PHONE, et_phone.getText().toString());
                        // Only a successful registration reports RESULT_OK to the caller.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        CommonUtil.showToast(this, "注册失败");
                    }
                }
                break;
            case 1002:
                if (result != null && result.isStatus()) {
                    // A failed or null 1002 result leaves the screen open.
                    finish();
                }
                break;
        }
    }
}
