package com.tellatia.activity.firm.report;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tellatia.app.BaseActivity;
import com.tellatia.domain.FirmReportDetail;
import com.tellatia.http.ContentResult;
import com.tellatia.http.HttpCallback;
import com.tellatia.http.HttpResult;
import com.tellatia.http.ServerMessageResult;
import com.tellatia.http.VolleyRequest;
import com.tellatia.utils.CommonUtil;
import com.tellatia.utils.DateUtils;
import com.tellatia.utils.FirmUtils;
import com.tellatia.widget.DensityUtils;

/**
 * One work report. The author (tab 1002) can edit it in FirmReportWriteActivity; a change is
 * passed back with RESULT_OK so the list reloads.
 */
public class FirmReportDetailActivity extends BaseActivity implements HttpCallback {

    private static final int FIND_REPORT = 1001;
    private static final int EDIT_REPORT = 1002;
    private static final int MENU_EDIT = 1;
    private final String[] visibilityLabels = {"所有人可见", "本部门可见", "部门主管可见", "仅自己可见"};

    private int mReportId;
    private int mReportType;
    private FirmReportDetail mDetail;
    private TextView tv_detail;

    void loadReport() {
        ContentValues values = new ContentValues();
        values.put("imei", CommonUtil.getImei(this));
        values.put("id", mReportId);
        new VolleyRequest("http://203.0.113.10:3001/organ/findReportById", values, FIND_REPORT, this).execute();
    }

    void showReport(FirmReportDetail detail) {
        StringBuilder text = new StringBuilder();
        text.append(getStringExtra("name")).append(" · ").append(detail.getDept_name()).append("\n");
        text.append(FirmUtils.formatBatchLabel(detail.getCreate_at(), mReportType)).append("\n\n");
        text.append("完成项：\n").append(detail.getCompleted()).append("\n\n");
        text.append("未完成项：\n").append(detail.getUncompleted()).append("\n\n");
        text.append("需要完成项：\n").append(detail.getRequired()).append("\n\n");
        text.append("计划：\n").append(detail.getPlan()).append("\n\n");
        text.append("地址：").append(detail.getAddr()).append("\n");
        int visible = detail.getIs_visible();
        if (visible >= 0 && visible < visibilityLabels.length) {
            text.append(visibilityLabels[visible]).append("\n");
        }
        text.append(DateUtils.formatDayLabel(detail.getUpdate_at()));
        tv_detail.setText(text);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == EDIT_REPORT && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            loadReport();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDisplayHomeAsUp();
        mReportId = getIntExtra("report_id");
        mReportType = getIntExtra("report_type");
        setTitle(getStringExtra("name"));
        int padding = DensityUtils.dp2px(this, 16);
        tv_detail = new TextView(this);
        tv_detail.setPadding(padding, padding, padding, padding);
        tv_detail.setTextIsSelectable(true);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(tv_detail);
        setContentView(scrollView);
        loadReport();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // only the author's own reports (tab 1002) can be edited
        if (getIntExtra("tab_position") == 1002) {
            menu.add(Menu.NONE, MENU_EDIT, Menu.NONE, "编辑").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onHttpResult(int requestCode, HttpResult result) {
        if (result instanceof ContentResult) {
            mDetail = new Gson().fromJson(((ContentResult) result).getContent().toString(), FirmReportDetail.class);
            showReport(mDetail);
        } else if (result instanceof ServerMessageResult) {
            CommonUtil.showToast(this, ((ServerMessageResult) result).getMessage());
        } else {
            CommonUtil.showToast(this, "请求失败");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_EDIT) {
            if (mDetail != null) {
                Intent intent = new Intent(this, FirmReportWriteActivity.class);
                intent.putExtra("organ_id", getIntExtra("organ_id"));
                intent.putExtra("report_id", mReportId);
                intent.putExtra("report_type", mReportType);
                intent.putExtra("report_detail", mDetail);
                startActivityForResult(intent, EDIT_REPORT);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
