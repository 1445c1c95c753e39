/*
 * Form for submitting an expense approval request. onCreate lays out the form and fills the
 * department spinner with the organ's departments. addItem, triggered by the base class's submit
 * item, posts the fields to the server. The response arrives in SimpleRequestImpl, which returns
 * RESULT_OK and closes on success, or shows the server's message.
 */
package com.tellatia.activity.firm.approve;

import android.content.ContentValues;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tellatia.R;
import com.tellatia.adapter.FirmDeptAdapter;
import com.tellatia.http.HttpResult;
import com.tellatia.http.ServerMessageResult;
import com.tellatia.http.SuccessResult;
import com.tellatia.http.VolleyRequest;
import com.tellatia.utils.CommonUtil;
import com.tellatia.utils.FirmUtils;

public class FirmApproveAddFundActivity extends BaseFirmApproveAddActivity {

	@Bind(R.id.et_title) EditText et_title;

	@Bind(R.id.et_cost) EditText et_cost;

	@Bind(R.id.et_description) EditText et_description;

	@Bind(R.id.sp_dept) Spinner sp_dept;

	@Override
	protected void addItem() {
		Double cost;
		try {
			// An empty or non-numeric cost such as "12a" stops submission with a toast, while
			// "12.5" becomes 12.5.
			cost = Double.parseDouble(et_cost.getText().toString());
		} catch (NumberFormatException e) {
			CommonUtil.showToast(this, "请输入正确的金额");
			return;
		}
		ContentValues values = new ContentValues();
		values.put("imei", CommonUtil.getImei(this));
		values.put("title", et_title.getText().toString());
		values.put("cost", cost);
		// The department id is the adapter's getItemId at the selected position. With nothing
		// selected, that position is -1.
		values.put("dept_id",
				sp_dept.getAdapter().getItemId(sp_dept.getSelectedItemPosition()));
		values.put("description", et_description.getText().toString());
		new SimpleRequestImpl("http://203.0.113.10:3001/organ/insertApproveFund",
				values, ADD_APPROVE).execute();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_approve_fund);
		ButterKnife.bind(this);
		setDisplayHomeAsUp();
		setTitle("添加报销审批");
		sp_dept.setAdapter(new FirmDeptAdapter(this, FirmUtils.getDeptsByOrgan(getOrganId())));
	}

	public class SimpleRequestImpl extends VolleyRequest {

		public SimpleRequestImpl(String url, ContentValues values, int requestCode) {
			super(url, values, requestCode);
		}

		@Override
		public void onHttpResult(int requestCode, HttpResult result) {
			switch (requestCode) {
				case ADD_APPROVE:
					if (result instanceof SuccessResult) {
						// A caller that started this screen with ADD_APPROVE receives RESULT_OK,
						// and BaseFirmApproveMyActivity reloads page 0 on that. Results of any
						// other type are not handled here.
						FirmApproveAddFundActivity.this.setResult(RESULT_OK);
						FirmApproveAddFundActivity.this.finish();
					} else if (result instanceof ServerMessageResult) {
						CommonUtil.showToast(FirmApproveAddFundActivity.this,
								((ServerMessageResult) result).getMessage());
					}
					break;
			}
		}

	}

}
