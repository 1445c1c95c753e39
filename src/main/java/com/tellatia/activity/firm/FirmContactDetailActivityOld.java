/*
 * Shows one firm contact's details, loaded through a CursorLoader, and wires dial and SMS actions
 * to the shown number. onCreate binds views, enables Up and starts loader 0. onCreateLoader builds
 * the contact URI from the "_id" extra, and onLoadFinished copies the first row's columns into the
 * text views, hiding the email, QQ and landline rows when they are empty. The click handlers read
 * the number back from tv_number rather than from the cursor.
 */
package com.tellatia.activity.firm;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tellatia.R;
import com.tellatia.app.BaseActivity;
import com.tellatia.provider.FirmProvider;
import com.tellatia.utils.IntentNavigator;

public class FirmContactDetailActivityOld extends BaseActivity
		implements LoaderManager.LoaderCallbacks<Cursor> {

	@Bind(R.id.tv_name) TextView tv_name;

	@Bind(R.id.tv_number) TextView tv_number;

	@Bind(R.id.tv_position) TextView tv_position;

	@Bind(R.id.tv_email) TextView tv_email;

	@Bind(R.id.tv_qq) TextView tv_qq;

	@Bind(R.id.tv_tel) TextView tv_tel;

	@Bind(R.id.ll_dial_01) View ll_dial_01;

	@Bind(R.id.fiv_edit) View ll_send_msg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_firm_contact_detail_old);
		ActionBar ab = getSupportActionBar();
		// Views are bound before initLoader, because onLoadFinished writes straight into these
		// fields.
		ButterKnife.bind(this);
		if (ab != null) ab.setDisplayHomeAsUpEnabled(true);
		getSupportLoaderManager().initLoader(0, null, this);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		Intent intent = getIntent();
		// A missing "_id" extra yields 0, so the URI then ends in /0.
		long contactId = intent.getLongExtra("_id", 0);
		Uri uri = ContentUris.withAppendedId(
				FirmProvider.firmContactUri, contactId);
		return new CursorLoader(getApplicationContext(), uri,
				null, null, null, null);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		// A null or empty result leaves the layout's defaults in place and attaches no click
		// listeners.
		if (data == null || data.getCount() <= 0) return;
		if (data.moveToFirst()) {
			tv_name.setText(data.getString(
					data.getColumnIndex("name")));
			tv_position.setText(data.getString(
					data.getColumnIndex("position")));

			tv_number.setText(data.getString(
					data.getColumnIndex("phone")));
			ll_dial_01.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					IntentNavigator.call(FirmContactDetailActivityOld.this,
							tv_number.getText().toString());
				}
			});
			ll_send_msg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					IntentNavigator.sendSms(getApplicationContext(),
							tv_number.getText().toString());
				}
			});

			String email = data.getString(
					data.getColumnIndex("email"));
			// The prefixed text is set even for a null email (giving "邮箱:null"), but the
			// visibility check below then hides the row.
			tv_email.setText("邮箱:" + email);
			tv_email.setVisibility(TextUtils.isEmpty(email) ?
							View.GONE : View.VISIBLE);

			String qq = data.getString(
					data.getColumnIndex("qq"));
			tv_qq.setText("QQ:" + qq);
			tv_qq.setVisibility(TextUtils.isEmpty(qq) ?
							View.GONE : View.VISIBLE);

			String tel = data.getString(
					data.getColumnIndex("tel"));
			tv_tel.setText("座机:" + tel);
			tv_tel.setVisibility(TextUtils.isEmpty(tel) ?
							View.GONE : View.VISIBLE);
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean returnValue = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			// Up finishes this activity rather than navigating to a parent; every other item goes
			// to the base class.
			finish();
			break;
		default:
			returnValue = super.onOptionsItemSelected(item);
			break;
		}
		return returnValue;
	}

}
