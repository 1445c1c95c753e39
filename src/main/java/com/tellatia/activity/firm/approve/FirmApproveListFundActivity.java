package com.tellatia.activity.firm.approve;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.tellatia.R;
import com.tellatia.fragment.firm.approve.FirmApproveListFundFragment;

/**
 * 主管审批列表: one FirmApproveListFundFragment per state, 待审批 (-1), 已同意 (1), 已拒绝 (0).
 */
public class FirmApproveListFundActivity extends BaseFirmApproveListActivity {

    private static final String[] TAB_TITLES = {"待审批", "已同意", "已拒绝"};
    private static final int[] IS_APPROVE = {-1, 1, 0};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.activity_main);
        setDisplayHomeAsUp();
        setNoElevation();
        setTitle("报销审批");

        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                FirmApproveListFundFragment fragment = new FirmApproveListFundFragment();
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
}
