package com.tellatia.activity.firm.approve;

import android.os.Bundle;

import com.tellatia.app.BaseActivity;
import com.tellatia.utils.CommonUtil;

public abstract class BaseFirmApproveListActivity extends BaseActivity {

	public int mOrganId;

	public int getOrganId() {
		return mOrganId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mOrganId = getIntExtra("organ_id");
		if (mOrganId == -11111) {
			CommonUtil.showToast(this, "企业 ID 不存在");
			finish();
		}
	}

}
