/*
 * Home screen showing a ViewPager of call log, contact and yellow pages fragments with TabLayout
 * tabs and a hidden action bar. onCreate starts analytics and may start a version check. On first
 * launch it also stores default update intervals, creates two shortcuts and clears the
 * first-launch flag. onResume records the network state in IS_CONNECTED. onResult handles request
 * 1001 by storing the user profile or showing the kind of failure.
 */
package com.tellatia.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.tellatia.R;
import com.tellatia.app.BaseActivity;
import com.tellatia.app.BaseApplication;
import com.tellatia.app.PreferenceKey;
import com.tellatia.domain.Result;
import com.tellatia.domain.UserProfile;
import com.tellatia.fragment.CallLogFragment;
import com.tellatia.fragment.ContactFragment;
import com.tellatia.fragment.YellowPagesFragment;
import com.tellatia.http.ExceptionResult;
import com.tellatia.http.HttpResult;
import com.tellatia.http.NetworkErrorResult;
import com.tellatia.http.RedirectResult;
import com.tellatia.http.ServerMessageResult;
import com.tellatia.service.OnResultListener;
import com.tellatia.task.CheckUpdateTask;
import com.tellatia.utils.CommonUtil;
import com.tellatia.utils.IntentNavigator;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

public class MainActivity extends BaseActivity implements OnResultListener {

	private static final String[] TAB_TITLES = new String[] { "拨号", "联系人",
			"我的", "黄页" };

	private ViewPager viewPager;
	private TabLayout tabLayout;
	private MainPagerAdapter pagerAdapter;

	BaseApplication application;

	/**
	 * Starts CheckUpdateTask only after the stored interval has passed since the stored time. For
	 * example, a last time of 1,000 ms and the default interval of 86,400,000 ms trigger a check
	 * from 86,401,000 ms onward.
	 */
	private void checkVersionUpdate() {
		long lastTime = application.getLongSetting(
				PreferenceKey.VERSION_UPDATE_TIME, System.currentTimeMillis());
		long interval = application.getLongSetting(
				PreferenceKey.VERSION_UPDATE_INTERVAL, 24 * 60 * 60 * 1000l);
		if (System.currentTimeMillis() - lastTime >= interval) {
			new CheckUpdateTask(this, false).execute();
		}
	}

	/**
	 * Pages are added in tab order, so positions 0, 1 and 2 hold call log, contacts and yellow
	 * pages; the yellow pages tab takes TAB_TITLES[3].
	 */
	private void setupViewPager(ViewPager viewPager) {
		pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());

		pagerAdapter.addPage(
				new CallLogFragment(),
				TAB_TITLES[0]);
		pagerAdapter.addPage(new ContactFragment(),
				TAB_TITLES[1]);
		pagerAdapter.addPage(new YellowPagesFragment(),
				TAB_TITLES[3]);
		viewPager.setAdapter(pagerAdapter);
	}

	@Override
	public void onBackPressed() {
		// Replaces the default back handling, which would finish the activity, with
		// CommonUtil.goHome.
		CommonUtil.goHome(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		AnalyticsConfig.enableEncrypt(true);

		application = (BaseApplication) getApplication();
		if (getSupportActionBar() != null) {
			getSupportActionBar().hide();
		}
		viewPager = (ViewPager) findViewById(R.id.pager);
		if (viewPager != null) {
			setupViewPager(viewPager);
		}

		tabLayout = (TabLayout) findViewById(R.id.tabHost);
		tabLayout.setupWithViewPager(viewPager);

		MobclickAgent.updateOnlineConfig(this);
		checkVersionUpdate();
		// The flag defaults to true, so this block runs on the first start and turns itself off at
		// its end. Each interval is 24*60*60*1000 = 86,400,000 ms, one day.
		if (application.getBooleanSetting(PreferenceKey.IS_FIRST_LAUNCH,
				true)) {
			application.putLongSetting(PreferenceKey.INDEX_UPDATE_INTERVAL,
					24 * 60 * 60 * 1000l);
			application.putLongSetting(PreferenceKey.LOCATION_UPDATE_INTERVAL,
					24 * 60 * 60 * 1000l);
			application.putLongSetting(PreferenceKey.VERSION_UPDATE_INTERVAL,
					24 * 60 * 60 * 1000l);

			IntentNavigator.createShortcut(this, 0);
			IntentNavigator.createShortcut(this, 1);
			application.putBooleanSetting(PreferenceKey.IS_FIRST_LAUNCH, false);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResult(int requestCode, Result result) {
		// Results with any other code, and null results, are ignored.
		if (requestCode == 1001 && result != null) {
			BaseApplication application = (BaseApplication) getApplication();
			if (result.isStatus()) {
				// On success the content, taken as a string, is parsed into a UserProfile whose
				// phone and id are saved, and the connected flag is set.
				UserProfile profile = new UserProfile(String.valueOf(result
						.getContent()));
				application.putStringSetting(PreferenceKey.LAST_PHONE,
						profile.getPhone());
				application.putIntSetting(PreferenceKey.SMATE_ID,
						profile.getId());
				application.putBooleanSetting(PreferenceKey.IS_CONNECTED, true);
			} else {
				// On failure the content must be an HttpResult. Each subtype check is separate. A
				// redirect is reported as an unregistered user, so the saved phone is cleared and
				// the id set to -1.
				HttpResult httpResult = (HttpResult) result.getContent();
				if (httpResult instanceof NetworkErrorResult) {
					CommonUtil.showToast(
							this,
							((NetworkErrorResult) httpResult).getMessage());
				}
				if (httpResult instanceof ServerMessageResult) {
					CommonUtil.showToast(this,
							((ServerMessageResult) httpResult).getMessage());
				}
				if (httpResult instanceof ExceptionResult) {
					CommonUtil
							.showToast(
									this,
									((ExceptionResult) httpResult)
											.getExceptionMessage());
				}
				if (httpResult instanceof RedirectResult) {
					CommonUtil.showToast(this, "用户未注册");
					application.putStringSetting(PreferenceKey.LAST_PHONE, "");
					application.putIntSetting(PreferenceKey.SMATE_ID, -1);
				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// IS_CONNECTED is refreshed on every resume from the current connectivity check.
		if (CommonUtil.isConnected(this)) {
			application.putBooleanSetting(PreferenceKey.IS_CONNECTED, true);
		} else {
			application.putBooleanSetting(PreferenceKey.IS_CONNECTED, false);
		}

		new MainNetworkCallback(this, this);

		MobclickAgent.onResume(this);
	}
}
