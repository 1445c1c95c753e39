package com.tellatia.activity.firm.approve;

import android.os.Bundle;

import com.tellatia.fragment.firm.approve.FirmApproveListTripFragment;

/**
 * 主管审批列表: one FirmApproveListTripFragment per state.
 */
public class FirmApproveListTripActivity extends BaseFirmApproveListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        showStates("出差审批", FirmApproveListTripFragment.class);
    }
}
