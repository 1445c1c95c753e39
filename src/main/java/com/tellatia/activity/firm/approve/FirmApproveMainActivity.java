/*
 * Entry screen for enterprise approval. It reads an organ id from the launching intent and closes
 * with a toast when the id is missing. Otherwise it shows three icons, and each one starts a
 * different approval screen and forwards the same id. View fields and click handlers are wired by
 * the generated binder when ButterKnife.bind runs.
 */
package com.tellatia.activity.firm.approve;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellatia.R;
import com.tellatia.app.BaseActivity;
import com.tellatia.utils.CommonUtil;
import com.tellatia.widget.FontIconView;

/**
 * 企业审批
 */
public class FirmApproveMainActivity extends BaseActivity {
    @Bind(R.id.ll_container)
    LinearLayout ll_container;
    @Bind(R.id.imageView)
    ImageView imageView;
    @Bind(R.id.fiv_item1)
    FontIconView fiv_item1;
    @Bind(R.id.ll_day)
    LinearLayout ll_day;
    @Bind(R.id.fiv_item2)
    FontIconView fiv_item2;
    @Bind(R.id.ll_month)
    LinearLayout ll_month;
    @Bind(R.id.fiv_item3)
    FontIconView fiv_item3;
    @Bind(R.id.ll_week)
    LinearLayout ll_week;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve_list);
        // Must follow setContentView, because binding looks the ids up in the inflated layout. If
        // called earlier, findRequiredView throws.
        ButterKnife.bind(this);
        setDisplayHomeAsUp();

        // NULL_VALUE is treated as "no enterprise ID passed"; the screen shows a toast and
        // closes.
        mOrganId = getIntExtra("organ_id");
        if(mOrganId == NULL_VALUE){
            CommonUtil.showToast(this,"企业 ID 不存在");
            // finish does not leave onCreate early. The method simply ends here, and the screen
            // closes without any of its handlers being used.
            finish();
        }
    }

    /**
     * Each handler forwards mOrganId under the same "organ_id" key this screen reads it from.
     */
    @OnClick(R.id.fiv_item1)
    public void onButton1Click() {
        Intent intent = new Intent(FirmApproveMainActivity.this, FirmApproveMyTripActivity.class);
        intent.putExtra("organ_id",mOrganId);
        startActivity(intent);
    }

    @OnClick(R.id.fiv_item2)
    public void onButton2Click() {
        Intent intent = new Intent(FirmApproveMainActivity.this, FirmApproveMyLeaveActivity.class);
        intent.putExtra("organ_id",mOrganId);
        startActivity(intent);
    }

    @OnClick(R.id.fiv_item3)
    public void onButton3Click() {
        Intent intent = new Intent(FirmApproveMainActivity.this, FirmApproveMyFundActivity.class);
        intent.putExtra("organ_id", mOrganId);
        startActivity(intent);
    }

    /**
     * Set once in onCreate from the intent extra, then only read by the three click handlers.
     */
    private int mOrganId;
}
