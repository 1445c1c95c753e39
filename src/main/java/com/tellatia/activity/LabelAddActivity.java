/*
 * Screen for writing a label with a title, content and visibility scope, then sending it through
 * MainService. onCreate binds views, styles the progress bar, attaches listeners and requests a
 * bind to MainService. Menu actions reach the service only while isBound is true and pass this
 * activity as listener, using request code 1 for location and 2 for publishing. onResult
 * dispatches on that code, and onActivityResult with code 1001 fills selectedContacts and moves
 * the scope between 2 and 3.
 */
package com.tellatia.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tellatia.R;
import com.tellatia.app.BaseActivity;
import com.tellatia.app.BaseApplication;
import com.tellatia.app.PreferenceKey;
import com.tellatia.domain.Result;
import com.tellatia.domain.SerializableHashSet;
import com.tellatia.service.MainService;
import com.tellatia.service.OnResultListener;
import com.tellatia.utils.ValidationPatterns;
import com.tellatia.widget.MaterialEditText;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public class LabelAddActivity extends BaseActivity implements
		OnResultListener {

	@Bind(R.id.et_title)
	MaterialEditText et_title;
	@Bind(R.id.et_content)
	MaterialEditText et_content;
	@Bind(R.id.pb_label)
	SmoothProgressBar pb_label;
	@Bind(R.id.tv_tip)
	TextView tv_tip;
	@Bind(R.id.rg_scope)
	RadioGroup rg_scope;
	@Bind(R.id.rb_2)
	RadioButton rb_2;

	/**
	 * Scope sent with the label; it starts at 2 to match rb_2, which onCreate checks, and becomes
	 * 3 only after contacts are picked.
	 */
	int visibilityScope = 2;

	boolean isBound = false;
	/**
	 * Holds bindService's return value so onDestroy unbinds only a bind request that was accepted.
	 */
	private boolean bindRequested = false;
	MainService mainService;
	BaseApplication application;
	private ServiceConnection serviceConnection = new LabelServiceConnection(
			this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
			// For example, three picked contacts whose first is X give the tip "X等3人不可见" and scope
			// 3.
			selectedContacts = (SerializableHashSet<String>) data.getSerializableExtra("params_select_contact");
			if (selectedContacts.size() > 0) {
				tv_tip.setText(data.getStringExtra("params_first_select_contact") + "等" + selectedContacts.size() + "人不可见");
				tv_tip.setVisibility(View.VISIBLE);
				// 3: hidden from the selected contacts
				visibilityScope = 3;
			} else {
				// An empty pick falls back to the default: rb_2 is checked again and the scope
				// returns to 2.
				Toast.makeText(this, "没有指定任何人不可见", Toast.LENGTH_SHORT).show();
				rb_2.setChecked(true);
				visibilityScope = 2;
			}
		}
	}
	SerializableHashSet<String> selectedContacts;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_label_add);

		ButterKnife.bind(this);

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
		// Starts empty so a publish before any pick sends an empty set, not null.
		selectedContacts = new SerializableHashSet<String>();
		application = (BaseApplication) getApplication();
		int color = getColorPrimary();
		// The same color in all four slots gives the bar one solid color.
		int[] colors = { color, color, color, color };
		pb_label.setSmoothProgressDrawableColors(colors);
		pb_label.setVisibility(View.INVISIBLE);

		rb_2.setChecked(true);

		tv_tip.setOnClickListener(new LabelPhoneSelectClickListener(this));
		et_title.setOnFocusChangeListener(new LabelTitleFocusListener(this));
		et_content.setOnFocusChangeListener(new LabelContentFocusListener(this));
		rg_scope.setOnCheckedChangeListener(new LabelCheckedChangeListener(this));
		bindRequested = bindService(new Intent(this, MainService.class), serviceConnection, Context.BIND_AUTO_CREATE);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_add_label, menu);
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The flag is cleared first so a later call cannot unbind a second time.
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
		case R.id.location:
			if (isBound) {
				mainService.requestLocation(1, this);
			}
			return true;
		case R.id.publish: {
			if (isBound) {
				// If either check on the text fields returns false, the handler stops here, before
				// the progress bar appears or any request is sent.
				if (!et_title.a(ValidationPatterns.titleRule)) {
					return true;
				}
				if (!et_content.a(ValidationPatterns.contentRule)) {
					return true;
				}
				pb_label.setVisibility(View.VISIBLE);
				// Request code 2; the progress bar shown above stays visible until onResult hides
				// it.
				mainService.queryCallLogs(2, et_title.getText().toString(), et_content.getText().toString(), visibilityScope, selectedContacts, this);
			}
			return true;
		}
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResult(int requestCode, Result result) {
		// Hidden for every request code, including location results.
		pb_label.setVisibility(View.INVISIBLE);
		switch (requestCode) {
		case 1:
			if (result.isStatus()) {
				application.putLongSetting(PreferenceKey.LOCATION_UPDATE_TIME, System.currentTimeMillis());
			}
			Toast.makeText(this, result.getInfo(), Toast.LENGTH_SHORT).show();
			break;
		case 2:
			if (result.isStatus()) {
				// Only a successful publish closes the screen; a failure leaves it open with the
				// entered text and shows no message.
				finish();
			}
			break;
		}
	}

}
