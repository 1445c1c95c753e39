/*
 * Base for approval-creation screens. onCreate reads the "organ_id" extra and closes with a toast
 * when it equals NULL_VALUE, and the submit menu item calls the subclass's addItem.
 */
package com.tellatia.activity.firm.approve;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.tellatia.R;
import com.tellatia.app.BaseActivity;
import com.tellatia.utils.CommonUtil;

public abstract class BaseFirmApproveAddActivity extends BaseActivity {

	private int mOrganId;

	public static final int ADD_APPROVE = 1;

	protected int mDeptId;

	abstract void addItem();

	public int getOrganId() {
		return mOrganId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mOrganId = getIntExtra("organ_id");
		// finish() does not end onCreate, so a subclass's onCreate keeps running after
		// super.onCreate returns.
		if (mOrganId == NULL_VALUE) {
			CommonUtil.showToast(this, "企业 ID 不存在");
			finish();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_bulletins_modify, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_submit:
				// Submit is not consumed here; the base class's result is returned.
				addItem();
				break;
		}
		return super.onOptionsItemSelected(item);
	}

}
