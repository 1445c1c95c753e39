/*
 * Lets a user write a new firm report or edit an existing one, then sends it to a server. onCreate
 * checks the organ id extra and, when it is present, passes any report detail to initWriteBoard.
 * initWriteBoard fills the spinners, wires the listeners and, for an edit, pre-fills the fields
 * and switches to update mode. The listeners keep mReportType, mIsVisible and mCreateAt current,
 * and submitReport reads them with the text fields when submit is tapped. onHttpResult ends the
 * submission and closes the screen with RESULT_OK on success.
 */
package com.tellatia.activity.firm.report;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tellatia.R;
import com.tellatia.adapter.FirmDeptAdapter;
import com.tellatia.app.BaseActivity;
import com.tellatia.app.BaseApplication;
import com.tellatia.app.PreferenceKey;
import com.tellatia.domain.FirmReportDetail;
import com.tellatia.http.HttpCallback;
import com.tellatia.http.HttpResult;
import com.tellatia.http.ServerMessageResult;
import com.tellatia.http.SuccessResult;
import com.tellatia.http.VolleyRequest;
import com.tellatia.utils.CommonUtil;
import com.tellatia.utils.DateUtils;
import com.tellatia.utils.FirmUtils;

import java.util.Calendar;
import java.util.Date;

public class FirmReportWriteActivity extends BaseActivity implements HttpCallback {

    /**
     * One request code serves both insert and update requests, and onHttpResult handles only this
     * code.
     */
    private static final int REQUEST_INSERT_REPORT = 1001;
    /**
     * Defaults to insert; initWriteBoard switches to update when a report detail is passed, which
     * changes the url and fields that submitReport sends.
     */
    private static final int OPERATION_TYPE_INSERT = 1002;
    private static final int OPERATION_TYPE_UPDATE = 1003;
    /**
     * 0 for day, 1 for week, 2 for month, set only by the rg_type listener; it stays 0 if no radio
     * is checked.
     */
    int mReportType;
    /**
     * Report date in epoch milliseconds, shown formatted in tv_batch and sent as create_at only on
     * insert.
     */
    long mCreateAt;
    /**
     * Position chosen in sp_range, 0 to 3, sent as is_visible.
     */
    int mIsVisible;
    @Bind(R.id.rb_day)
    RadioButton rb_day;
    @Bind(R.id.rb_week)
    RadioButton rb_week;
    @Bind(R.id.rb_month)
    RadioButton rb_month;
    @Bind(R.id.rg_type)
    RadioGroup rg_type;
    @Bind(R.id.tv_batch)
    TextView tv_batch;
    @Bind(R.id.sp_dept)
    Spinner sp_dept;
    @Bind(R.id.sp_range)
    Spinner sp_range;
    @Bind(R.id.et_complete)
    EditText et_complete;
    @Bind(R.id.et_uncompleted)
    EditText et_uncompleted;
    @Bind(R.id.et_plan)
    EditText et_plan;
    @Bind(R.id.et_require)
    EditText et_require;
    @Bind(R.id.et_addr)
    EditText et_addr;
    @Bind(R.id.sv_main)
    ScrollView sv_main;
    /**
     * Set once a request starts and cleared in onHttpResult, so repeated submit taps send nothing
     * while a request is pending.
     */
    private boolean mIsInSubmit = false;
    private int mReportId;
    private int mOperationType = OPERATION_TYPE_INSERT;
    private int mOrganId;

    private void initWriteBoard(FirmReportDetail detail) {
        // The department list depends on mOrganId, so onCreate must set it before this call.
        sp_dept.setAdapter(new FirmDeptAdapter(this, FirmUtils.getDeptsByOrgan(mOrganId)));
        rg_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any other id leaves mReportType unchanged.
                if (i == R.id.rb_day) {
                    mReportType = 0;
                }
                if (i == R.id.rb_week) {
                    mReportType = 1;
                }
                if (i == R.id.rb_month) {
                    mReportType = 2;
                }
            }
        });
        // ArrayAdapter returns each position as its item id, so the four labels have ids 0 to 3;
        // the is_visible matching below relies on this.
        sp_range.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, new String[]{"所有人可见", "本部门可见", "部门主管可见", "仅自己可见"}));
        sp_range.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                mIsVisible = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The last stored location pre-fills the address; an empty value leaves the field blank
        // with a hint asking for manual entry.
        String location = ((BaseApplication) BaseApplication.getAppContext()).getStringSetting(PreferenceKey.CURRENT_LOCATION, "");
        if (!TextUtils.isEmpty(location)) {
            et_addr.setText(location);
        } else {
            et_addr.setHint("无法获取定位，请手动填写");
        }
        if (detail != null) {
            setTitle("修改日志");
            // In update mode submitReport sends id instead of dept_id and create_at. The
            // report_type extra read next must be 0, 1 or 2, since it indexes the array of radio
            // ids.
            mOperationType = OPERATION_TYPE_UPDATE;
            // the report keeps its type: checking the radio sets mReportType
            rg_type.check(new int[]{R.id.rb_day, R.id.rb_week, R.id.rb_month}[getIntExtra("report_type")]);
            mCreateAt = detail.getCreate_at();
            // The batch text comes from the detail while mCreateAt holds create_at; the date
            // picker later rewrites tv_batch from mCreateAt.
            tv_batch.setText(String.valueOf(detail.getBatch()));
            et_addr.setText(detail.getAddr());
            et_complete.setText(detail.getCompleted());
            et_uncompleted.setText(detail.getUncompleted());
            et_plan.setText(detail.getPlan());
            et_require.setText(detail.getRequired());
            // Because item ids equal positions, this picks the position equal to is_visible, so 2
            // selects the third label; with no match the selection stays where it was.
            int count = sp_range.getAdapter().getCount();
            for (int i = 0; i < count; i++) {
                if (sp_range.getAdapter().getItemId(i) == detail.getIs_visible()) {
                    sp_range.setSelection(i);
                    break;
                }
            }
            // Departments are matched by name, not id; the first equal name wins, and no match
            // keeps the default selection.
            count = sp_dept.getCount();
            for (int i = 0; i < count; i++) {
                if (((FirmDeptAdapter) sp_dept.getAdapter()).getDept(i).getName().equals(detail.getDept_name())) {
                    sp_dept.setSelection(i);
                    break;
                }
            }
        } else {
            mCreateAt = new Date().getTime();
            tv_batch.setText(DateUtils.dateFormat.format(new Date(mCreateAt)));
        }
        tv_batch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens on mCreateAt's date and applies each change at once to mCreateAt and
                // tv_batch, so closing the dialog keeps the last date picked.
                DatePicker dp = new DatePicker(FirmReportWriteActivity.this);
                final Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(mCreateAt);
                dp.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                        new DatePicker.OnDateChangedListener() {
                            @Override
                            public void onDateChanged(DatePicker datePicker, int year, int month, int day) {
                                Calendar tempCalendar = Calendar.getInstance();
                                // Only year, month and day are set on a calendar made now, so the
                                // new mCreateAt keeps the current time of day.
                                tempCalendar.set(year, month, day);
                                mCreateAt = tempCalendar.getTimeInMillis();
                                tv_batch.setText(DateUtils.dateFormat.format(new Date(mCreateAt)));
                            }
                        });
                dp.setCalendarViewShown(false);
                AlertDialog.Builder ad = new AlertDialog.Builder(FirmReportWriteActivity.this);
                ad.setView(dp);
                ad.show();
            }
        });
    }

    private void submitReport() {
        // Fields are checked in this order, and the first empty one stops the submit with its
        // label in the toast; with the completed and plan fields both empty, only the completed
        // field is reported.
        try {
            validateEditText("完成项", et_complete);
            validateEditText("未完成项", et_uncompleted);
            validateEditText("需要完成项", et_require);
            validateEditText("计划", et_plan);
            validateEditText("地址", et_addr);
        } catch (Exception e) {
            CommonUtil.showToast(this, e.getMessage());
            return;
        }
        String complete = et_complete.getText().toString();
        String uncompleted = et_uncompleted.getText().toString();
        String plan = et_plan.getText().toString();
        String require = et_require.getText().toString();
        String addr = et_addr.getText().toString();

        ContentValues contentValues = new ContentValues();
        contentValues.put("imei", CommonUtil.getImei(this));
        contentValues.put("addr", addr);
        contentValues.put("completed", complete);
        contentValues.put("uncompleted", uncompleted);
        contentValues.put("plan", plan);
        contentValues.put("required", require);
        contentValues.put("report_type", mReportType);
        contentValues.put("is_visible", mIsVisible);
        String url;
        if (mOperationType == OPERATION_TYPE_INSERT) {
            // The selected item id comes from FirmDeptAdapter; with nothing selected, Spinner
            // returns INVALID_ROW_ID.
            contentValues.put("dept_id", sp_dept.getSelectedItemId());
            contentValues.put("create_at", mCreateAt);
            url = "http://203.0.113.10:3001/organ/insertReport";
        } else {
            url = "http://203.0.113.10:3001/organ/updateReport";
            contentValues.put("id", mReportId);
        }
        VolleyRequest request = new VolleyRequest(url, contentValues, REQUEST_INSERT_REPORT, this);
        request.execute();
        // The flag is set only after the request is executed, and validation failures return
        // before this point, so the user can correct the input and retry.
        mIsInSubmit = true;
    }

    /**
     * Only a zero length fails, so text made only of spaces passes; the thrown message is the
     * label followed by a fixed suffix.
     */
    private void validateEditText(String argu, EditText editText) throws Exception {
        if (editText.length() == 0) {
            throw new Exception(argu + "不能为空");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firm_report_write);
        // Views must be bound before initWriteBoard reads or sets them.
        ButterKnife.bind(this);
        setDisplayHomeAsUp();
        mOrganId = getIntExtra("organ_id");
        // NULL_VALUE marks a missing organ id
        if (mOrganId == NULL_VALUE) {
            CommonUtil.showToast(this, "企业 ID 不存在");
            // finish does not stop the rest of onCreate, so it is the else branch that keeps
            // initWriteBoard from running without an organ.
            finish();
        } else {
            FirmReportDetail detail = (FirmReportDetail) getParcelableExtra("report_detail");
            mReportId = getIntExtra("report_id");
            initWriteBoard(detail);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // This menu supplies the action_submit item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_bulletins_modify, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onHttpResult(int requestCode, HttpResult result) {
        switch (requestCode) {
            case REQUEST_INSERT_REPORT:
                // The flag is cleared before the result is checked, so after any failure the user
                // can submit again.
                mIsInSubmit = false;
                if (result instanceof SuccessResult) {
                    CommonUtil.showToast(this, "提交成功");
                    setResult(Activity.RESULT_OK);
                    finish();
                } else if (result instanceof ServerMessageResult) {
                    CommonUtil.showToast(this, ((ServerMessageResult) result).getMessage());
                } else {
                    // Results that are neither success nor server message are logged with their
                    // code and shown to the user only as a generic failure toast.
                    Log.e(TAG, "result code => " + result.getCode());
                    CommonUtil.showToast(this, "提交不成功");
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Taps while mIsInSubmit is set are dropped; every item is still passed to the superclass.
        if (item.getItemId() == R.id.action_submit) {
            if (!mIsInSubmit) {
                submitReport();
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
