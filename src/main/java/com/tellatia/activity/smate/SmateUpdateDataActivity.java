/*
 * Form screen that adds a new key/value data entry, or edits or deletes an existing one. onCreate
 * picks the mode from the intent extras, and submitData and deleteData send the matching request.
 * onHttpResult checks the mode field rather than the request code, labels the buttons, and on
 * success finishes with RESULT_OK after a short wait on a worker thread. Every request carries the
 * device IMEI from CommonUtil.
 */
package com.tellatia.activity.smate;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tellatia.R;
import com.tellatia.app.BaseActivity;
import com.tellatia.app.BaseApplication;
import com.tellatia.app.PreferenceKey;
import com.tellatia.http.ContentResult;
import com.tellatia.http.HttpResult;
import com.tellatia.http.SuccessResult;
import com.tellatia.task.HttpRequestTask;
import com.tellatia.utils.CommonUtil;
import com.tellatia.utils.ThemePalette;
import com.tellatia.widget.MaterialEditText;

import java.util.HashMap;

public class SmateUpdateDataActivity extends BaseActivity {
    @Bind(R.id.et_key)
    MaterialEditText et_key;
    @Bind(R.id.et_data)
    MaterialEditText et_data;
    @Bind(R.id.btn_submit)
    Button btn_submit;
    @Bind(R.id.btn_batch_remove)
    Button btn_delete;
    private String dataId;
    private String originKey;
    private String originValue;

    /**
     * -1 until onCreate sets insertCode or updateCode; removeData later switches it to deleteCode.
     */
    private int mode = -1;
    private final int insertCode = 1001;
    private final int updateCode = 1002;
    private final int deleteCode = 1003;

    @Override
    public void onHttpResult(int code, HttpResult result) {
        // On success the worker thread finishes the screen after 500 ms. On failure the screen
        // stays open with both buttons disabled.
        if (result instanceof ContentResult || result instanceof SuccessResult) {
            btn_submit.setEnabled(false);
            btn_delete.setEnabled(false);
            if (mode == updateCode || mode == insertCode) {
                btn_submit.setText("操作成功");
            } else if (mode == deleteCode) {
                btn_delete.setText("删除成功");
            }
            new Thread(new FinishAfterSaveRunnable(this)).start();
        } else {
            btn_submit.setEnabled(false);
            btn_delete.setEnabled(false);
            btn_submit.setText("操作失败");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuId = item.getItemId();
        boolean result;
        if (menuId == android.R.id.home) {
            onBackPressed();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smate_update_data);
        ButterKnife.bind(this);
        et_key.setMinCharacters(1);
        et_data.setMinCharacters(1);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // 设置更新模式
        dataId = getIntent().getStringExtra("smate_data_id");
        originKey = getIntent().getStringExtra("origin_key");
        originValue = getIntent().getStringExtra("origin_value");
        if (!TextUtils.isEmpty(originKey) && !TextUtils.isEmpty(originValue)) {
            mode = updateCode;
            et_key.setText(originKey);
            et_data.setText(originValue);
            btn_submit.setText("提交修改");
        } else {
            btn_delete.setVisibility(View.GONE);
            btn_submit.setText("添加数据");
            mode = insertCode;
            setTitle("添加资料");
        }
    }

    /**
     * Insert runs its own HttpRequestTask with insertCode and this activity as the callback,
     * whereas update and remove go through sendRequest.
     */
    public void insertData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("imei", CommonUtil.getImei(this));
        params.put("data_key", et_key.getText().toString().trim());
        params.put("data_value", et_data.getText().toString().trim());
        new HttpRequestTask(insertCode, "http://203.0.113.10:3001/smate/insertData", params, this).execute();
    }

    public void updateData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("imei", CommonUtil.getImei(this));
        params.put("data_key", et_key.getText().toString().trim());
        params.put("data_value", et_data.getText().toString().trim());
        params.put("id", dataId);
        sendRequest(updateCode, "http://203.0.113.10:3001/smate/updateData", params);
    }

    public void submitData(View v) {
        // Both fields need at least one character. et_data is checked first, and if it fails
        // et_key is not validated.
        if (et_data.validate() && et_key.validate()) {
            if (mode == insertCode) {
                insertData();
            } else if (mode == updateCode) {
                updateData();
            } else {
                // Reached only when mode is neither code, that is still -1 or already deleteCode.
                Log.e("SmateUpdateDataActivity", "你怎么跑这儿来了？");
            }
        }
    }

    public void removeData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("imei", CommonUtil.getImei(this));
        params.put("id", dataId);
        // Set before sending so that onHttpResult labels the delete button instead of the submit
        // button.
        mode = deleteCode;
        sendRequest(deleteCode, "http://203.0.113.10:3001/smate/removeData", params);
    }

    public void deleteData(View v) {
        removeData();
    }


    @Override
    protected int configTheme() {
        BaseApplication app = (BaseApplication) BaseApplication.getAppContext();
        // The row is the saved theme index, defaulting to 4, and the column 2 entry of that row is
        // returned as the theme.
        return ThemePalette.palettes[app.getIntSetting(PreferenceKey.THEME_INDEX, 4)][2];
    }

}
