package com.tellatia.activity.firm.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tellatia.app.BaseActivity;
import com.tellatia.utils.CommonUtil;

/**
 * 工作日志: 日报 / 周报 / 月报 (report_type 0 / 1 / 2) open their lists, the last entry writes a
 * new report.
 */
public class FirmReportMainActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private static final String[] ENTRIES = {"日报", "周报", "月报", "写日志"};

    private int mOrganId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOrganId = getIntExtra("organ_id");
        if (mOrganId == NULL_VALUE) {
            CommonUtil.showToast(this, "企业 ID 不存在");
            finish();
            return;
        }
        setDisplayHomeAsUp();
        setTitle("日志");
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, ENTRIES));
        listView.setOnItemClickListener(this);
        setContentView(listView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("organ_id", mOrganId);
        if (position < 3) {
            intent.setClass(this, FirmReportResultActivity.class);
            intent.putExtra("report_type", position);
        } else {
            intent.setClass(this, FirmReportWriteActivity.class);
        }
        startActivity(intent);
    }
}
