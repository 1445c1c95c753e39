package com.tellatia.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellatia.R;
import com.tellatia.app.BaseActivity;
import com.tellatia.app.BaseApplication;
import com.tellatia.app.PreferenceKey;
import com.tellatia.provider.CityProvider;
import com.tellatia.utils.CommonUtil;

import java.util.HashMap;

public class SelectCollegeActivity extends BaseActivity {
	@Bind({R.id.spinner_province})
	Spinner spinner_province;

	@Bind({R.id.rg_subject})
	RadioGroup rg_subject;

	@Bind({R.id.et_score})
	EditText et_score;

	@Bind({R.id.btn_submit})
	Button btn_submit;

	@Bind({R.id.btn_reset})
	Button btn_reset;

	@Bind({R.id.rb_sub_science})
	RadioButton rb_sub_science;

	@Bind({R.id.rb_sub_arts})
	RadioButton rb_sub_arts;

	private final HashMap<String, String> provinceCodes = new HashMap<>();

	private void selectCurrentProvince() {
		String currentProvince = ((BaseApplication) getApplication()).getStringSetting(PreferenceKey.CURRENT_PROVINCE, "北京");
		currentProvince = currentProvince.replace("市", "").replace("省", "");
		for (int x = 0; x < this.spinner_province.getAdapter().getCount(); x++) {
			String s = String.valueOf(this.spinner_province.getAdapter().getItem(x));
			if (s.contains(currentProvince)) {
				this.spinner_province.setSelection(x);
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_select_college);
		ButterKnife.bind(this);

		ActionBar supportActionBar = getSupportActionBar();
		if (supportActionBar != null) {
			supportActionBar.setDisplayHomeAsUpEnabled(true);
		}

		Cursor cursor = getContentResolver().query(CityProvider.cityUri,
				new String[]{"city_id", "display_name"},
				"parent_id=?", new String[]{"86"}, null);
		while (cursor.moveToNext()) {
			String code = cursor.getString(cursor.getColumnIndex("city_id"));
			String display = cursor.getString(cursor.getColumnIndex("display_name"));
			this.provinceCodes.put(display, code);
		}
		cursor.close();

		this.spinner_province.setAdapter(new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, this.provinceCodes.keySet().toArray()));

		this.btn_reset.setOnClickListener(new SelectCollegeResetClickListener(this));

		selectCurrentProvince();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@OnClick({R.id.btn_submit})
	public void submit() {
		String selectedProvinceCode = this.provinceCodes.get(this.spinner_province.getSelectedItem().toString());
		String score = this.et_score.getText().toString().trim();
		if ((TextUtils.isEmpty(selectedProvinceCode)) || (TextUtils.isEmpty(score))) {
			CommonUtil.showToast(this, "请输入完整");
			return;
		}
		Intent intent = new Intent(this, SelectCollegeResultActivity.class);

		intent.putExtra("param_subject", this.rg_subject.getCheckedRadioButtonId() == R.id.rb_sub_science ? "1" : "0");
		intent.putExtra("param_score", this.et_score.getText().toString().trim());
		intent.putExtra("param_province", this.provinceCodes.get(String.valueOf(this.spinner_province.getSelectedItem())));

		startActivity(intent);
	}
}
