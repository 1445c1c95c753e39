package com.tellatia.activity.firm.approve;

import android.os.Bundle;

import com.tellatia.fragment.firm.approve.FirmApproveListLeaveFragment;

/**
 * 主管审批列表: one FirmApproveListLeaveFragment per state.
 */
public class FirmApproveListLeaveActivity extends BaseFirmApproveListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        showStates("请假审批", FirmApproveListLeaveFragment.class);
    }
}
