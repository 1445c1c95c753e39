/*
 * Base for approval list screens that show three tabbed pages of one list fragment class, one per
 * approval state. onCreate stores "organ_id" and finishes with a toast when it equals NULL_VALUE.
 * A subclass then calls showStates to build the pager and its tabs.
 */
package com.tellatia.activity.firm.approve;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.tellatia.R;
import com.tellatia.app.BaseActivity;
import com.tellatia.fragment.firm.approve.BaseFirmApproveListFragment;
import com.tellatia.utils.CommonUtil;

public abstract class BaseFirmApproveListActivity extends BaseActivity {

	public int mOrganId;

	public int getOrganId() {
		return mOrganId;
	}

	private static final String[] TAB_TITLES = {"待审批", "已同意", "已拒绝"};
	/**
	 * Parallel to TAB_TITLES by index: pending is -1, agreed is 1, rejected is 0. Both arrays must
	 * keep the same length.
	 */
	private static final int[] IS_APPROVE = {-1, 1, 0};

	/**
	 * 主管审批列表: one page of the given list fragment per state, 待审批 (-1), 已同意 (1), 已拒绝 (0).
	 */
	protected void showStates(CharSequence title, final Class<? extends BaseFirmApproveListFragment> page) {
		setContentView(R.layout.activity_main);
		setDisplayHomeAsUp();
		setNoElevation();
		setTitle(title);

		ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				BaseFirmApproveListFragment fragment = (BaseFirmApproveListFragment)
						Fragment.instantiate(BaseFirmApproveListActivity.this, page.getName());
				fragment.setIsApprove(IS_APPROVE[position]);
				return fragment;
			}

			@Override
			public int getCount() {
				return TAB_TITLES.length;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return TAB_TITLES[position];
			}
		});
		TabLayout tabLayout = (TabLayout) findViewById(R.id.tabHost);
		tabLayout.setupWithViewPager(viewPager);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mOrganId = getIntExtra("organ_id");
		if (mOrganId == NULL_VALUE) {
			CommonUtil.showToast(this, "企业 ID 不存在");
			finish();
		}
	}

}
