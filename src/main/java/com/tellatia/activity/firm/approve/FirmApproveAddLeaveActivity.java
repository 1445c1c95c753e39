/*
 * Builds a form for filing a leave request and posts it to the server. onCreate binds the views
 * and shows default start and end dates one and two days ahead. Each date label opens a
 * date-picker dialog, and the leave-type spinner listener records the selection. The fields
 * mStartAt, mEndAt and mLeaveType hold the form state, which addItem reads together with the
 * department spinner and the description text. The nested request class handles the reply: on
 * success it closes the screen with RESULT_OK, and on a server message it shows that message.
 */
package com.tellatia.activity.firm.approve;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tellatia.R;
import com.tellatia.adapter.FirmDeptAdapter;
import com.tellatia.http.HttpResult;
import com.tellatia.http.ServerMessageResult;
import com.tellatia.http.SuccessResult;
import com.tellatia.http.VolleyRequest;
import com.tellatia.utils.CommonUtil;
import com.tellatia.utils.DateUtils;
import com.tellatia.utils.FirmUtils;

import java.util.Calendar;
import java.util.Date;

public class FirmApproveAddLeaveActivity extends BaseFirmApproveAddActivity {

    @Bind(R.id.sp_leave_type)
    Spinner sp_leave_type;
    @Bind(R.id.tv_start)
    TextView tv_start;
    @Bind(R.id.tv_end)
    TextView tv_end;
    @Bind(R.id.et_description)
    EditText et_description;
    @Bind(R.id.sp_dept)
    Spinner sp_dept;
    /**
     * Defaults to exactly one day from now: 86400 seconds × 1000 = 86,400,000 ms, added to the
     * current epoch time.
     */
    Long mStartAt = new Date().getTime() + 86400 * 1000;
    /**
     * 86400 × 2000 = 172,800,000 ms, or two days ahead, so the default end falls one day after the
     * default start; the product fits in an int before it is widened to long.
     */
    Long mEndAt = new Date().getTime() + 86400 * 2000;
    /**
     * Holds the spinner position of the chosen leave type rather than a separate code, and stays 0
     * until the selection listener fires.
     */
    int mLeaveType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_approve_leave);
        // Must follow setContentView so the lookups find the inflated layout; the date and spinner
        // setup below dereferences these fields.
        ButterKnife.bind(this);
        setDisplayHomeAsUp();
        setTitle("添加请假审批");
        tv_start.setText(DateUtils.dateFormat.format(new Date(mStartAt)));
        tv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePicker datePicker = new DatePicker(FirmApproveAddLeaveActivity.this);
                Calendar calendar = Calendar.getInstance();
                // Seeding the picker from the stored start time makes a reopened dialog show the
                // last chosen date.
                calendar.setTimeInMillis(mStartAt);
                datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {

                        Calendar calendar = Calendar.getInstance();
                        // set replaces only year, month and day, so the stored value keeps the
                        // current time of day rather than midnight; monthOfYear is zero-based,
                        // matching Calendar's fields.
                        calendar.set(year, monthOfYear, dayOfMonth);
                        // Written on every date change because the dialog has no confirm button;
                        // dismissing it keeps the last date shown.
                        mStartAt = calendar.getTimeInMillis();
                        tv_start.setText(DateUtils.dateFormat.format(new Date(mStartAt)));
                    }
                });
                datePicker.setCalendarViewShown(false);
                new AlertDialog.Builder(FirmApproveAddLeaveActivity.this)
                        .setView(datePicker)
                        .show();
            }
        });
        tv_end.setText(DateUtils.dateFormat.format(new Date(mEndAt)));
        tv_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePicker datePicker = new DatePicker(FirmApproveAddLeaveActivity.this);
                Calendar calendar = Calendar.getInstance();
                // Same flow as the start label, but reads and writes mEndAt.
                calendar.setTimeInMillis(mEndAt);
                datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {

                        Calendar calendar = Calendar.getInstance();
                        calendar.set(year, monthOfYear, dayOfMonth);
                        mEndAt = calendar.getTimeInMillis();
                        tv_end.setText(DateUtils.dateFormat.format(new Date(mEndAt)));
                    }
                });
                datePicker.setCalendarViewShown(false);
                new AlertDialog.Builder(FirmApproveAddLeaveActivity.this)
                        .setView(datePicker)
                        .show();
            }
        });
        sp_leave_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Example: choosing the third entry stores 2, which addItem sends as leave_type.
                mLeaveType = i;
                adapterView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The department list is filtered by the organ id from the base activity, and addItem
        // reads the selected row's item id from this adapter.
        sp_dept.setAdapter(new FirmDeptAdapter(this, FirmUtils.getDeptsByOrgan(getOrganId())));
    }

    @Override
    protected void addItem() {
        ContentValues values = new ContentValues();
        values.put("imei", CommonUtil.getImei(this));
        values.put("leave_type", mLeaveType);
        // Sends the adapter's item id for the selected row, not the position, so the value depends
        // on what FirmDeptAdapter returns as ids.
        values.put("dept_id", sp_dept.getAdapter().getItemId(sp_dept.getSelectedItemPosition()));
        values.put("start_at", mStartAt);
        values.put("end_at", mEndAt);
        values.put("description", et_description.getText().toString());
        // Request code 1 is the value onHttpResult switches on to recognise this insert; both
        // dates are sent as epoch milliseconds.
        new SimpleRequestImpl(this, "http://203.0.113.10:3001/organ/insertApproveLeave", values, 1).execute();
    }

    /**
     * As a static nested class it reaches the activity only through the field set in the
     * constructor.
     */
    public static class SimpleRequestImpl extends VolleyRequest {

        final FirmApproveAddLeaveActivity activity;

        public SimpleRequestImpl(FirmApproveAddLeaveActivity activity, String url, ContentValues values, int requestCode) {
            super(url, values, requestCode);
            this.activity = activity;
        }

        @Override
        public void onHttpResult(int code, HttpResult result) {
            // Only code 1 is handled; any other code, and any result that is neither a success nor
            // a server message, is ignored.
            switch (code) {
                case 1:
                    if (result instanceof SuccessResult) {
                        // Setting RESULT_OK before finish means a caller waiting on a result
                        // receives OK.
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    } else if (result instanceof ServerMessageResult) {
                        CommonUtil.showToast(activity, ((ServerMessageResult) result).getMessage());
                    }
                    break;
            }
        }
    }
}
