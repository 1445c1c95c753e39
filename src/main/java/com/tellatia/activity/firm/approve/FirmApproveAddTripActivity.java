/*
 * Collects a business-trip request (destination, department, departure and return dates,
 * description) and posts it to the server. onCreate binds the views, shows default dates one and
 * two days out, and lets each date label open a date-picker dialog that rewrites mDepartAt or
 * mBackAt as the user scrolls. addItem copies those fields, the current text and the spinner
 * selection into a form. The nested request class either closes the screen with RESULT_OK on
 * success or toasts the server's message.
 */
package com.tellatia.activity.firm.approve;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.os.Bundle;
import android.view.View;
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

public class FirmApproveAddTripActivity extends BaseFirmApproveAddActivity {

    @Bind(R.id.et_destination)
    EditText et_destination;
    @Bind(R.id.tv_depart)
    TextView tv_depart;
    @Bind(R.id.tv_back)
    TextView tv_back;
    @Bind(R.id.et_description)
    EditText et_description;
    @Bind(R.id.sp_dept)
    Spinner sp_dept;

    /**
     * 24 × 3600 × 1000 = 86,400,000 ms, so departure defaults to this moment tomorrow.
     */
    Long mDepartAt = new Date().getTime() + 24 * 3600 * 1000;
    /**
     * 2 × 24 × 3600 × 1000 = 172,800,000 ms, or two days ahead, which stays below the int limit
     * before widening to long.
     */
    Long mBackAt = new Date().getTime() + 2 * 24 * 3600 * 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_approve_trip);
        // Has to follow setContentView, since the listeners and adapter below use the bound
        // fields.
        ButterKnife.bind(this);
        setDisplayHomeAsUp();
        setTitle("添加出差审批");
        tv_depart.setText(DateUtils.dateFormat.format(new Date(mDepartAt)));
        tv_depart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePicker datePicker = new DatePicker(FirmApproveAddTripActivity.this);
                Calendar calendar = Calendar.getInstance();
                // Opening the picker at the stored departure time shows the last choice when the
                // dialog is reopened.
                calendar.setTimeInMillis(mDepartAt);
                datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {

                        Calendar calendar = Calendar.getInstance();
                        // set replaces only year, month and day, so the current time of day
                        // carries into mDepartAt; months are zero-based, so March arrives as 2.
                        calendar.set(year, monthOfYear, dayOfMonth);
                        // Written on each picker change because the dialog has no confirm button;
                        // dismissing it keeps the last date shown.
                        mDepartAt = calendar.getTimeInMillis();
                        tv_depart.setText(DateUtils.dateFormat.format(new Date(mDepartAt)));
                    }
                });
                datePicker.setCalendarViewShown(false);
                new AlertDialog.Builder(FirmApproveAddTripActivity.this)
                        .setView(datePicker)
                        .show();
            }
        });
        tv_back.setText(DateUtils.dateFormat.format(new Date(mBackAt)));
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePicker datePicker = new DatePicker(FirmApproveAddTripActivity.this);
                Calendar calendar = Calendar.getInstance();
                // Mirrors the departure picker but reads and writes mBackAt.
                calendar.setTimeInMillis(mBackAt);
                datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {

                        Calendar calendar = Calendar.getInstance();
                        calendar.set(year, monthOfYear, dayOfMonth);
                        mBackAt = calendar.getTimeInMillis();
                        tv_back.setText(DateUtils.dateFormat.format(new Date(mBackAt)));
                    }
                });
                datePicker.setCalendarViewShown(false);
                new AlertDialog.Builder(FirmApproveAddTripActivity.this)
                        .setView(datePicker)
                        .show();
            }
        });
        // addItem later reads the selected department's item id from this adapter.
        sp_dept.setAdapter(new FirmDeptAdapter(this, FirmUtils.getDeptsByOrgan(getOrganId())));
    }

    @Override
    protected void addItem() {
        ContentValues values = new ContentValues();
        values.put("imei", CommonUtil.getImei(this));
        // Destination and description are sent as typed, including empty text.
        values.put("destination", et_destination.getText().toString());
        values.put("dept_id", sp_dept.getAdapter().getItemId(sp_dept.getSelectedItemPosition()));
        values.put("depart_at", mDepartAt);
        values.put("back_at", mBackAt);
        values.put("description", et_description.getText().toString());
        // Request code 1 ties this call to the single case in onHttpResult; both dates are sent as
        // epoch milliseconds.
        new SimpleRequestImpl(this, "http://203.0.113.10:3001/organ/insertApproveTrip", values, 1).execute();
    }

    /**
     * Holds the activity in an explicit field because a static nested class has no implicit outer
     * reference.
     */
    public static class SimpleRequestImpl extends VolleyRequest {

        final FirmApproveAddTripActivity activity;

        public SimpleRequestImpl(FirmApproveAddTripActivity activity, String url, ContentValues values, int requestCode) {
            super(url, values, requestCode);
            this.activity = activity;
        }

        @Override
        public void onHttpResult(int code, HttpResult result) {
            // Codes other than 1, and results that are neither a success nor a server message,
            // pass through with no effect.
            switch (code) {
                case 1:
                    if (result instanceof SuccessResult) {
                        // Setting RESULT_OK before finish means a caller awaiting a result sees
                        // that the trip was submitted.
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    } else if (result instanceof ServerMessageResult) {
                        CommonUtil.showToast(activity, (((ServerMessageResult) result).getMessage()));
                    }
                    break;
            }
        }
    }
}
