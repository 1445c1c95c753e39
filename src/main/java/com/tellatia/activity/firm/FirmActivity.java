package com.tellatia.activity.firm;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.tellatia.R;
import com.tellatia.app.BaseActivity;
import com.tellatia.fragment.FirmContactFragment;
import com.tellatia.fragment.FirmMainFragment;
import com.tellatia.utils.CommonUtil;

/**
 * 企业主页: two tabs, the work menu (FirmMainFragment) and the department directory
 * (FirmContactFragment). Replaces FirmActivityOld.
 */
public class FirmActivity extends BaseActivity {

    private static final String[] TAB_TITLES = {"工作", "通讯录"};

    /**
     * Read from the intent on every call: FirmContactFragment asks for it while super.onCreate is
     * still restoring fragments.
     */
    public int getOrganId() {
        return getIntent().getIntExtra("organ_id", NULL_VALUE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getOrganId() == NULL_VALUE) {
            CommonUtil.showToast(this, "企业 ID 不存在");
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        setDisplayHomeAsUp();
        setNoElevation();
        setTitle(getStringExtra("organ_name"));

        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new FirmMainFragment() : new FirmContactFragment();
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
