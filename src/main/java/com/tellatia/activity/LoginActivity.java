/*
 * Login screen that sends credentials through MainService and reports the outcome. onCreate binds
 * views, attaches focus and click listeners, pre-fills the last phone number from settings and
 * requests a bind to MainService. onResult re-enables the login button and shows the result text.
 * On success it also saves the phone, starts a user data sync and closes the screen.
 */
package com.tellatia.activity;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tellatia.R;
import com.tellatia.app.BaseActivity;
import com.tellatia.app.BaseApplication;
import com.tellatia.app.PreferenceKey;
import com.tellatia.domain.Result;
import com.tellatia.service.MainService;
import com.tellatia.service.OnResultListener;
import com.tellatia.widget.MaterialEditText;

@Deprecated
public class LoginActivity extends BaseActivity implements OnResultListener {

	@Bind({ R.id.et_phone })
	MaterialEditText et_phone;

	@Bind(R.id.et_pwd)
	MaterialEditText et_pwd;

	@Bind(R.id.tv_reg)
	TextView tv_reg;

	@Bind(R.id.btn_login)
	Button btn_login;

	/**
	 * Read from settings in onCreate; a non-empty value fills the phone field and hides tv_reg.
	 */
	String lastPhone;

	boolean isBound = false;
	/**
	 * Stores bindService's return value. onDestroy unbinds only when this is true, and clears it
	 * before unbinding.
	 */
	private boolean bindRequested = false;
	MainService mainService;
	private ServiceConnection serviceConnection = new LoginServiceConnection(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		ButterKnife.bind(this);

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
		et_phone.setOnFocusChangeListener(new LoginPhoneFocusListener(this));
		et_pwd.setOnFocusChangeListener(new LoginPwdFocusListener(this));
		btn_login.setOnClickListener(new LoginClickListener(this));
		tv_reg.setOnClickListener(new LoginExitClickListener(this));

		lastPhone = ((BaseApplication) getApplication()).getStringSetting(
				PreferenceKey.LAST_PHONE, "");
		if (!TextUtils.isEmpty(lastPhone)) {
			et_phone.setText(lastPhone);
			tv_reg.setVisibility(View.INVISIBLE);
		}

		bindRequested = bindService(new Intent(this, MainService.class), serviceConnection,
				Context.BIND_AUTO_CREATE);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (bindRequested) {
			bindRequested = false;
			unbindService(serviceConnection);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResult(int requestCode, Result result) {
		// The button is enabled again after both success and failure, so another attempt can be
		// made.
		btn_login.setClickable(true);
		btn_login.setEnabled(true);
		Toast.makeText(this, result.getInfo(), Toast.LENGTH_LONG)
				.show();
		// The phone text saved here is what onCreate reads back into lastPhone the next time the
		// screen opens.
		if (result.isStatus()) {
			((BaseApplication) getApplication()).putStringSetting(
					PreferenceKey.LAST_PHONE, et_phone.getText().toString());
			mainService.syncUserData();
			finish();
		}
	}
}
