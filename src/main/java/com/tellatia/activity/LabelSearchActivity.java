/*
 * Search screen that stacks a LabelListFragment and a CategoryListFragment in fl_content, with
 * only one visible at a time. onCreate binds views, hides the action bar and requests a bind to
 * MainService. It also reuses fragments found by tag or creates new ones, and attaches the
 * search-field listeners. Through the LabelCallback methods the fragments toggle the progress bar
 * and search button, and switch back to the label list filtered by a group. Location requests go
 * to MainService, and their results return to onResult.
 */
package com.tellatia.activity;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tellatia.R;
import com.tellatia.app.BaseActivity;
import com.tellatia.app.BaseApplication;
import com.tellatia.app.PreferenceKey;
import com.tellatia.domain.Result;
import com.tellatia.fragment.CategoryListFragment;
import com.tellatia.fragment.LabelCallback;
import com.tellatia.fragment.LabelListFragment;
import com.tellatia.service.MainService;
import com.tellatia.service.OnResultListener;
import com.tellatia.utils.IconUtils;
import com.tellatia.widget.FontIconView;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.Date;

public class LabelSearchActivity extends BaseActivity implements LabelCallback,
		OnResultListener {

	@Bind({ R.id.et_search })
	EditText et_search;
	@Bind(R.id.tv_search)
	TextView tv_search;
	@Bind(R.id.rl_clear)
	View rl_clear;
	@Bind(R.id.fl_content)
	View fl_content;
	@Bind(R.id.btn_locate)
	FloatingActionButton btn_locate;
	@Bind(R.id.fiv_back)
	FontIconView fiv_back;
	@Bind(R.id.pb_label)
	SmoothProgressBar mProgressBar;
	@Bind(R.id.ll_search_bar)
	LinearLayout ll_search_bar;
	@Bind(R.id.ll_search_hint)
	LinearLayout ll_search_hint;

	ActionBar actionBar;
	boolean isBound = false;
	FragmentManager fragmentManager;
	CategoryListFragment searchListFragment;
	LabelListFragment locationFragment;
	BaseApplication application;
	MainService mainService;
	private ServiceConnection serviceConnection = new LabelSearchServiceConnection(
			this);
	private boolean isSearching = false;
	/**
	 * Set from bindService's return value so onDestroy unbinds only a bind request that was
	 * accepted.
	 */
	private boolean bindRequested = false;

	@Override
	public void showProgress() {
		tv_search.setClickable(false);
		tv_search.setTextColor(getResources().getColor(R.color.base_text_warn));
		mProgressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onGroupSelected(long groupId) {
		// The category list is hidden and the label list shown in one transaction before the group
		// filter is applied.
		fragmentManager.beginTransaction().hide(searchListFragment)
				.show(locationFragment).commit();
		locationFragment.filterByGroup(groupId);
	}

	@Override
	public void hideProgress() {
		tv_search.setClickable(true);
		tv_search.setTextColor(getColorPrimary());
		mProgressBar.setVisibility(View.INVISIBLE);
	}

	public void locate(View view) {
		// Does nothing until isBound is true. The code 1 is not checked by onResult, which treats
		// every result the same way.
		if (isBound) {
			mainService.requestLocation(1, this);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_label_search);

		ButterKnife.bind(this);

		application = (BaseApplication) getApplication();
		actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.hide();
		}
		int color = getColorPrimary();
		int[] colors = { color, color, color, color };
		mProgressBar.setSmoothProgressDrawableColors(colors);
		fiv_back.setOnClickListener(new LabelSearchBackClickListener(this));
		bindRequested = bindService(new Intent(this, MainService.class), serviceConnection,
				Context.BIND_AUTO_CREATE);

		fragmentManager = getSupportFragmentManager();
		// Looking up by tag first reuses fragments the FragmentManager restored after a recreate,
		// instead of adding duplicates under the same tags.
		searchListFragment = (CategoryListFragment) fragmentManager
				.findFragmentByTag("search_list");
		if (searchListFragment == null) {
			searchListFragment = new CategoryListFragment();
		}
		locationFragment = (LabelListFragment) fragmentManager
				.findFragmentByTag("label_list");
		if (locationFragment == null) {
			locationFragment = new LabelListFragment();
		}

		IconUtils.setFontIcon(this, btn_locate,
				getResources().getString(R.string.font_icon_locate));

		tv_search.setOnClickListener(new LabelSearchClickListener(this));
		et_search.setOnEditorActionListener(new LabelSearchEditorActionListener(
				this));
		et_search.addTextChangedListener(new LabelSearchTextWatcher(this));
		et_search.requestFocus();
		rl_clear.setOnClickListener(new LabelSearchClearClickListener(this));
		// On a first creation the label list is added visible and the category list is added
		// hidden, so the label list shows first. After a restore both are already added, and only
		// their visibility is reset.
		if (!locationFragment.isAdded()) {
			fragmentManager.beginTransaction()
					.add(R.id.fl_content, locationFragment, "label_list").commit();
			fragmentManager.beginTransaction().hide(searchListFragment)
					.add(R.id.fl_content, searchListFragment, "search_list").commit();
		} else {
			fragmentManager.beginTransaction().hide(searchListFragment)
					.show(locationFragment).commit();
		}

		// Stays hidden until showProgress is called.
		mProgressBar.setVisibility(View.INVISIBLE);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_label, menu);
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (bindRequested) {
			unbindService(serviceConnection);
			bindRequested = false;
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
		if (result.isStatus()) {
			// On success the result content is appended to the title and the current time is
			// stored as the location update time. The info text is shown in either case.
			actionBar.setTitle("云标签 " + result.getContent());
			application.putLongSetting(PreferenceKey.LOCATION_UPDATE_TIME,
					new Date().getTime());
		}
		Toast.makeText(this, result.getInfo(), Toast.LENGTH_SHORT).show();
	}

}
