/*
 * Screen that shows one class record, loads its details from the server and lets the user manage
 * it or leave it. onCreate reads the record id and joined flag from the launching intent, binds
 * the views, starts the detail request and wires the two buttons. Both server replies come back
 * through onHttpResult and are told apart by request code. The find reply fills the text views and
 * shows the manage button to admins or creators. A successful remove reply disables the remove
 * button and marks the result as OK.
 */
package com.tellatia.activity.smate;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tellatia.R;
import com.tellatia.app.BaseActivity;
import com.tellatia.http.ContentResult;
import com.tellatia.http.ExceptionResult;
import com.tellatia.http.HttpResult;
import com.tellatia.http.ServerMessageResult;
import com.tellatia.http.SuccessResult;
import com.tellatia.utils.CommonUtil;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SmateDetailActivity extends BaseActivity {

    @Bind(R.id.tv_school)
    TextView tv_school;
    @Bind(R.id.tv_session)
    TextView tv_session;
    @Bind(R.id.tv_clazz)
    TextView tv_clazz;
    @Bind(R.id.tv_operator)
    TextView tv_operator;
    @Bind(R.id.btn_manage)
    Button btn_manage;
    @Bind(R.id.btn_remove)
    Button btn_remove;
    @Bind(R.id.pb_loading)
    SmoothProgressBar pb_loading;

    /**
     * The two codes let onHttpResult tell the detail reply from the remove reply, since both
     * arrive through the same callback.
     */
    private final int findRequestCode = 1001;
    private final int removeRequestCode = 1002;
    String smateId;
    /**
     * Chooses the remove button's label; it defaults to false when the intent carries no is_joined
     * extra.
     */
    boolean joined = false;


    private void loadDetail(String smateId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("imei", CommonUtil.getImei(this));
        params.put("smate_id", smateId);
        // The reply is handled by the findRequestCode branch of onHttpResult, keyed by the device
        // IMEI and the record id.
        sendRequest(findRequestCode, "http://203.0.113.10:3001/smate/findById", params);
    }

    final void removeSmate(String smateId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("imei", CommonUtil.getImei(this));
        params.put("smate_id", smateId);
        // The reply is handled by the removeRequestCode branch of onHttpResult.
        sendRequest(removeRequestCode, "http://203.0.113.10:3001/smate/remove", params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_smate_detail);
        ButterKnife.bind(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Four copies of the same primary color make the progress bar draw in a single color.
        int[] colors = {getColorPrimary(), getColorPrimary(), getColorPrimary(), getColorPrimary()};
        pb_loading.setSmoothProgressDrawableColors(colors);

        smateId = getIntent().getStringExtra("smate_id");
        joined = getIntent().getBooleanExtra("is_joined", false);



        // A null or empty id ends the screen before any request is sent or any button gets a
        // listener.
        if (TextUtils.isEmpty(smateId)) {
            Log.e("传递出错", "SmateDetailActivity => 没有读取到前一个 Activity 传递的 Smate ID");
            CommonUtil.showToast(this, "班级不存在");
            finish();
        }
        else {
            loadDetail(smateId);

            btn_manage.setOnClickListener(new SmateDetailBaseTask(this, this));
            // Joined members see the exit label, while pending applicants see the
            // withdraw-application label.
            btn_remove.setText(joined ? "退出班级" : "撤销审核");
            btn_remove.setOnClickListener(new ExitConfirmTask(this, this));
        }
    }

    @Override
    public void onHttpResult(int requestCode, HttpResult result) {
        if (requestCode == findRequestCode) {
            if (result instanceof ContentResult) {
                JSONObject jsonObject = (JSONObject) ((ContentResult) result).getContent();

                try {
                    String school_name = jsonObject.getString("school");
                    String clazz_name = jsonObject.getString("clazz");
                    String session_name = jsonObject.getString("session");
                    String operator_name = jsonObject.getString("operator");
                    // Only the integer 1 counts as true, so 0 or any other value is false. A
                    // missing key throws JSONException, which skips every later line in the block.
                    boolean isAdmin = jsonObject.getInt("is_admin") == 1;
                    boolean isCreator = jsonObject.getInt("is_creator") == 1;

                    boolean canManage = isAdmin || isCreator;

                    // For example, is_admin 0 and is_creator 1 gives canManage true, so the button
                    // is shown; when both flags are 0 it is removed from the layout.
                    btn_manage.setVisibility(canManage ? View.VISIBLE : View.GONE);

                    tv_operator.setText(operator_name);
                    tv_clazz.setText(clazz_name);
                    tv_session.setText(session_name);
                    tv_school.setText(school_name);

                    // The bar is hidden only after every field parses; on a JSON error it stays
                    // visible and the texts keep their layout values.
                    pb_loading.setVisibility(View.GONE);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            else {
                // Exception and server-message details are appended to the base text; any other
                // result type shows the base text alone.
                String err = "出现错误";

                if (result instanceof ExceptionResult) {
                    err += ((ExceptionResult) result).getExceptionMessage();
                }
                if (result instanceof ServerMessageResult) {
                    err += ((ServerMessageResult) result).getMessage();
                }

                CommonUtil.showToast(this, err);
            }
        }

        // The two codes differ, so at most one of the two request blocks runs for a given reply.
        if (requestCode == removeRequestCode) {
            if (result instanceof SuccessResult) {
                btn_remove.setEnabled(false);
                btn_remove.setText("已退出");

                // RESULT_OK tells the launching activity that the user left or withdrew.
                setResult(RESULT_OK);

                // The delayed runnable runs on a new thread instead of inside this callback.
                new Thread(new DelayedFinishRunnable(this)).start();
            }
            if (result instanceof ServerMessageResult) {
                // Server messages and exceptions get fixed codes, 300 and 301, instead of their
                // own text.
                CommonUtil.showToast(this, "发生错误，300");
            }
            if (result instanceof ExceptionResult) {
                CommonUtil.showToast(this, "发生错误，301");
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar home arrow behaves like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
