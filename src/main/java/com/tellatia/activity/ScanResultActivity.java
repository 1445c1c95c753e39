package com.tellatia.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tellatia.R;
import com.tellatia.app.BaseActivity;
import com.tellatia.app.BaseApplication;
import com.tellatia.app.PreferenceKey;
import com.tellatia.http.ContentResult;
import com.tellatia.http.ExceptionResult;
import com.tellatia.http.HttpResult;
import com.tellatia.http.RedirectResult;
import com.tellatia.http.ServerMessageResult;
import com.tellatia.http.SuccessResult;
import com.tellatia.utils.CommonUtil;
import com.tellatia.utils.IntentNavigator;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Page for show the scan result .
 *
 */
public class ScanResultActivity extends BaseActivity {

    @Bind({R.id.tv_scan_result})
    TextView tv_scan_result;

    @Bind({R.id.btn_back})
    Button btn_back;

    @Bind({R.id.pb_wheel})
    ProgressWheel pb_wheel;

    private BaseApplication app;

    public void submitScan(long currentTime, String base64DecodeData) {
        HashMap<String, Object> params = new HashMap<>();
        try {
            JSONObject decodeData = new JSONObject(base64DecodeData);
            params.put("session", decodeData.getString("session"));
            params.put("action", decodeData.getString("action"));
            params.put("city", this.app.getIntSetting(PreferenceKey.CURRENT_CITY_CODE, 320000));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("phone", this.app.getStringSetting(PreferenceKey.LAST_PHONE, ""));
        params.put("imei", CommonUtil.getImei(this));
        params.put("scan_at", currentTime);
        sendRequest(1001, "http://203.0.113.10:3001/scan", params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_result);
        ButterKnife.bind(this);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        this.app = ((BaseApplication) getApplication());

        String rawDecodeData = getIntent().getStringExtra("decode_data");
        long currentTime = new Date().getTime();
        if (TextUtils.isEmpty(rawDecodeData)) {
            CommonUtil.showToast(this, "从网络接收的数据为空");
        } else {
            submitScan(currentTime, rawDecodeData);
        }
        this.btn_back.setOnClickListener(new ScanResultCloseClickListener(this));
        this.pb_wheel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHttpResult(int requestCode, HttpResult result) {
        this.btn_back.setEnabled(false);
        if ((result instanceof SuccessResult)) {
            this.tv_scan_result.setText("扫描成功！");
        }
        if ((result instanceof ServerMessageResult)) {
            this.tv_scan_result.setText("出现了问题\n" + ((ServerMessageResult) result).getMessage());
        }
        if ((result instanceof ContentResult)) {
            this.tv_scan_result.setText("扫描成功\n" + ((ContentResult) result).getContent());
        }
        if ((result instanceof ExceptionResult)) {
            this.tv_scan_result.setText("扫描出现了错误\n" + ((ExceptionResult) result).getExceptionMessage());
        }
        if ((result instanceof RedirectResult)) {
            this.tv_scan_result.setText("用户未注册\n");

            IntentNavigator.startReg(this);

            finish();
        }
        this.pb_wheel.setVisibility(View.GONE);

        new Thread(new ScanResultDelayedFinishTask(this)).start();
    }
}
