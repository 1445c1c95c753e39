/*
 * Runs a two-step phone change. It first sends the user to verify the current number, then submits
 * the new number once that number is verified too. The steps are chained through request codes:
 * onCreate starts validation with 1004, onActivityResult reacts to 1004 and 1005, and verifyPhone
 * starts UpdateUserTask with task id 1006. onResult acts only on 1006 and returns the trimmed new
 * number to the caller as "data1". Any non-OK sub-activity result ends the whole flow.
 */
package com.tellatia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tellatia.R;
import com.tellatia.app.BaseActivity;
import com.tellatia.domain.Result;
import com.tellatia.domain.UserProfile;
import com.tellatia.service.OnResultListener;
import com.tellatia.task.UpdateUserTask;
import com.tellatia.utils.CommonUtil;
import com.tellatia.utils.IntentNavigator;

public class ChangePhoneActivity extends BaseActivity implements OnResultListener {
    @Bind(R.id.et_new_phone)
    EditText et_new_phone;
    @Bind(R.id.btn_submit)
    Button btn_submit;

    private void setupSubmitButton() {
        btn_submit.setText("验证新号码");
        btn_submit.setOnClickListener(new ChangePhoneClickListener(this));
        setTitle("更换号码");
    }


    /**
     * Any result other than RESULT_OK, including a cancelled verification, closes this activity
     * without setting a result of its own.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            finish();
        } else {
            if (requestCode == 1004) {
                CommonUtil.showToast(this, "验证原号码成功，请输入新号码");
            }
            if (requestCode == 1005) {
                // The number sent here is not trimmed, while the one returned in onResult is, so
                // surrounding spaces reach the server but not the caller.
                String newPhone = et_new_phone.getText().toString();
                String imei = CommonUtil.getImei(this);
                verifyPhone(newPhone, imei);
            }
        }
    }

    private void verifyPhone(String newPhone, String imei) {
        // Task id 1006 is what onResult matches on; a result under any other id is ignored.
        new UpdateUserTask(1006, 1002, this).execute(newPhone, imei);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_change);
        ButterKnife.bind(this);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        Intent intent = getIntent();
        // The "origin_data" extra supplies the current phone. Without it the activity finishes at
        // once and starts no validation.
        UserProfile profile = intent.getParcelableExtra("origin_data");
        if (profile == null) {
            CommonUtil.showToast(this, "缺少参数");
            ChangePhoneActivity.this.finish();
        } else {
            String originPhone = profile.getPhone();
            // Verification of the original number starts immediately, before the user can enter a
            // new one; its outcome arrives in onActivityResult under 1004.
            IntentNavigator.startValidatePhone(this, 1002, 1004, originPhone);
            setupSubmitButton();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_profile_change, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // There is no early return, so after onBackPressed the item is still passed to the
            // superclass.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResult(int taskId, Result result) {
        // A null result is only logged; the activity stays open with no result set.
        if (result == null) {
            Log.e("ProfileChangeActivity", "result => null");
        } else {
            if (taskId == 1006) {
                if (result.isStatus()) {
                    CommonUtil.showToast(this, "新号码提交成功");
                    Intent intent = new Intent();
                    intent.putExtra("data1", et_new_phone.getText().toString().trim());
                    // The caller reads the confirmed new number from the "data1" extra.
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    CommonUtil.showToast(this, "提交不成功，请稍后再试");
                    setResult(RESULT_CANCELED);
                    finish();
                }
            }
        }
    }
}
