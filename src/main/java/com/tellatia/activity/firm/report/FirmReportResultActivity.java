package com.tellatia.activity.firm.report;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.tellatia.R;
import com.tellatia.app.BaseActivity;
import com.tellatia.fragment.FirmReportResultFragment;

/**
 * Reports of one type in two tabs: everyone's visible reports (tab 1001) and my own (tab 1002).
 */
public class FirmReportResultActivity extends BaseActivity {

    private static final String[] TAB_TITLES = {"全部", "我的"};
    private static final int[] TAB_POSITIONS = {1001, 1002};
    private static final String[] TYPE_TITLES = {"日报", "周报", "月报"};

    /**
     * Read from the intent: the fragments ask while super.onCreate is restoring them.
     */
    public int getOrganId() {
        return getIntExtra("organ_id");
    }

    public int getReportType() {
        return getIntExtra("report_type");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setDisplayHomeAsUp();
        setNoElevation();
        int type = getReportType();
        setTitle(type >= 0 && type < TYPE_TITLES.length ? TYPE_TITLES[type] : "日志");

        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                FirmReportResultFragment fragment = new FirmReportResultFragment();
                Bundle args = new Bundle();
                args.putInt("tab_position", TAB_POSITIONS[position]);
                fragment.setArguments(args);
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
