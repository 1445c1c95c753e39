package com.tellatia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellatia.R;
import com.tellatia.app.BaseActivity;
import com.tellatia.domain.Contact;
import com.tellatia.utils.ContactsUtil;
import com.tellatia.widget.contact.ContactDetailFactory;

public class ScannerContactResultActivity extends BaseActivity {
	private Contact mFirmContact;

	@Bind({R.id.ll_barcode_results})
	LinearLayout ll_barcode_results;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_barcode_result);
		ButterKnife.bind(this);

		ActionBar supportActionBar = getSupportActionBar();
		if (supportActionBar != null) {
			supportActionBar.setDisplayHomeAsUpEnabled(true);
		}
		Intent it = getIntent();
		ContactDetailFactory factory = ContactDetailFactory.create(this);
		this.mFirmContact = ((Contact) it.getParcelableExtra("mFirmContact"));
		for (Contact.Detail d : this.mFirmContact.getDetails()) {
			int type = d.getType();
			switch (type) {
			case -1:
				this.ll_barcode_results.addView(factory.createView(type, d.getData(), 1002), 0);
				break;
			case 0:
			case 1:
			case 2:
			case 3:
				this.ll_barcode_results.addView(factory.createView(type, d.getData(), 1002));
				break;
			default:
				Log.i("BarcodeResultActivity", "error type from contact detail.");
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

	@OnClick({R.id.btn_save})
	public void saveContact() {
		ContactsUtil.from(this).insertContact(this.mFirmContact);

		finish();
	}
}
