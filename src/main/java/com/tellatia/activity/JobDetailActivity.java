/*
 * Shows one job's details and lets the user ask for the employer's phone number. onCreate reads
 * the job id from the intent extra "param_job_id" and sends request 1001; onHttpResult turns a
 * content reply into a JobDetail for showDetail, or closes the screen on a server or exception
 * reply. showDetail enables the contact button and gives it JobDetailContactClickListener, which
 * receives this activity. requestContact sends request 1002, and a non-empty number in its reply
 * is passed to IntentNavigator.call.
 */
package com.tellatia.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tellatia.R;
import com.tellatia.app.BaseActivity;
import com.tellatia.domain.JobDetail;
import com.tellatia.http.ContentResult;
import com.tellatia.http.ExceptionResult;
import com.tellatia.http.HttpResult;
import com.tellatia.http.ServerMessageResult;
import com.tellatia.utils.CommonUtil;
import com.tellatia.utils.IntentNavigator;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

public class JobDetailActivity extends BaseActivity {

    @Bind(R.id.tv_city)
    TextView tv_city;

    @Bind(R.id.tv_content)
    TextView tv_content;

    @Bind(R.id.tv_visible_2)
    TextView tv_meal;

    @Bind(R.id.tv_visible)
    TextView tv_stay;

    @Bind(R.id.tv_type)
    TextView tv_type;

    @Bind(R.id.tv_time)
    TextView tv_time;

    @Bind(R.id.tv_date)
    TextView tv_date;

    @Bind(R.id.tv_salary)
    TextView tv_salary;

    @Bind(R.id.btn_contact)
    Button btn_contact;
    
    @Bind(R.id.tv_create)
    TextView tv_create;

    /**
     * Read once in onCreate; null if the intent carries no such extra.
     */
    String jobId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_detail);
        ButterKnife.bind(this);

        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
         jobId = getIntent().getStringExtra("param_job_id");
        loadDetail(jobId);
    }

    /**
     * Fills every field from a parsed JobDetail, then enables the contact button at the end, so
     * the button is wired only after a detail has loaded.
     */
    private void showDetail(JobDetail detail) {
        CharSequence title = detail.getTitle();
        setTitle(title);
        tv_city.setText(detail.getDisplay_name());
        tv_content.setText(detail.getTitle());
        tv_meal.setVisibility(detail.getIs_meal() == 1 ? View.VISIBLE : View.GONE);
        tv_stay.setVisibility(detail.getIs_stay() == 1 ? View.VISIBLE : View.GONE);
        // The same pay-method index picks the label for tv_type and the suffix of tv_salary; e.g.
        // a salary of 100 with method 0 shows 100 followed by the first label in full-width
        // parentheses.
        String[] payMethods = new String[]{"按日结", "按月结", "做完结"};
        tv_type.setText(payMethods[detail.getPay_method()]);
        tv_time.setText(detail.getDay_start_at() + " ~ " + detail.getDay_end_at());
        tv_date.setText(detail.getWork_start_at() + " ~ " + detail.getWork_end_at());
        tv_salary.setText(detail.getPay_salary() + "（" + payMethods[detail.getPay_method()] + "）");

        // getCreate_at goes to Date(long), so it is read as milliseconds since the epoch; the
        // pattern embeds the label text and formats in Locale.CHINA.
        Date createDate = new Date(detail.getCreate_at());
        SimpleDateFormat format = new SimpleDateFormat("创建时间：yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        tv_create.setText(format.format(createDate));

        btn_contact.setEnabled(true);

        btn_contact.setOnClickListener(new JobDetailContactClickListener(JobDetailActivity.this));
    }


    private void loadDetail(String jobId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", jobId);
        sendRequest(1001, "http://203.0.113.1:3001/job/findById", params);
    }

    @Override
    public void onHttpResult(int requestCode, HttpResult httpResult) {
        // 1001 is the detail load: without a detail the screen has nothing to show, so server and
        // exception failures close it after the toast.
        if (requestCode == 1001) {
            if (httpResult instanceof ContentResult) {
                JSONObject content = (JSONObject) ((ContentResult) httpResult).getContent();
                JobDetail jobDetail = new JobDetail(content);
                showDetail(jobDetail);
            } else if (httpResult instanceof ServerMessageResult) {
                String message = ((ServerMessageResult) httpResult).getMessage();
                CommonUtil.showToast(this, "获取商家联系方式失败:" + message);
                finish();
            } else if (httpResult instanceof ExceptionResult) {
                String message = ((ExceptionResult) httpResult).getExceptionMessage();
                CommonUtil.showToast(this, "获取商家联系方式失败" + message);
                finish();
            }
        }
        // 1002 answers the contact request: a non-empty string is taken as the number to call, and
        // the button is enabled and relabeled for a redial; an empty string only shows a toast.
        if (requestCode == 1002) {
            if (httpResult instanceof ContentResult) {
                String content = (String) ((ContentResult) httpResult).getContent();
                if (!TextUtils.isEmpty(content)) {
                    IntentNavigator.call(this, content);
                    btn_contact.setEnabled(true);
                    btn_contact.setText("重新拨号");
                } else {
                    CommonUtil.showToast(this, "获取商家联系方式失败");
                }
            } else if (httpResult instanceof ServerMessageResult) {
                String message = ((ServerMessageResult) httpResult).getMessage();
                CommonUtil.showToast(this, "获取商家联系方式失败:" + message);
            } else if (httpResult instanceof ExceptionResult) {
                String message = ((ExceptionResult) httpResult).getExceptionMessage();
                CommonUtil.showToast(this, "获取商家联系方式失败" + message);
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = false;
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            ret = true;
        } else {
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    /**
     * Sends the job id together with the device IMEI from CommonUtil.getImei as request 1002,
     * whose reply onHttpResult handles.
     */
    final void requestContact(String jobId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("job_id", jobId);
        params.put("imei", CommonUtil.getImei(this));
        sendRequest(1002, "http://203.0.113.1:3001/job/apply", params);
    }
}
