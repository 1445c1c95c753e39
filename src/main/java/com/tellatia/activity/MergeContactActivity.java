/*
 * Hosts a two-page merge flow inside one container: a guide fragment shown first and a merge
 * fragment placed over it on demand. onCreate reuses fragments the FragmentManager finds by tag
 * after recreation, and it adds the guide only when none exists, so the container never gets a
 * second guide. openMergeFragment hides the guide and adds the merge page. finishMerge removes the
 * merge page, shows the guide again and hands it the resulting phone and contact name.
 */
package com.tellatia.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.tellatia.R;
import com.tellatia.app.BaseActivity;
import com.tellatia.fragment.MergeFragment;

/**
 * 合并联系人的Activity<br>
 * 启动和关闭两个展示页部由当前类负责管理
 */
public class MergeContactActivity extends BaseActivity{
    /**
     * Tags let onCreate find fragments the FragmentManager restored after the activity was
     * recreated.
     */
    private final String guideTag = "guide_fragment";
    private final String mergeTag = "merge_fragment";
	private MergeGuideFragment guideFragment;
	private MergeFragment mergeFragment;
	/**
	 * 打开合并联系人详情界面
	 */
	public void openMergeFragment() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		transaction.hide(guideFragment)
				.add(R.id.ll_container, mergeFragment, mergeTag)
				.show(mergeFragment);
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		transaction.commit();
	}

	public void finishMerge(String resultPhone, String contactName) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		// Removing the merge fragment takes it out of the container, so a later openMergeFragment
		// can add the same instance again; the guide is shown in the same transaction.
		transaction.remove(mergeFragment).show(guideFragment);
		transaction.commit();
		// commit runs asynchronously, so showGuide reaches the guide fragment before this
		// transaction has executed.
		guideFragment.showGuide(resultPhone, contactName);
	}

	/** ========================================================= superclass method =========================================================*/
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_merge_contact);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        FragmentManager fm = getSupportFragmentManager();
		guideFragment = (MergeGuideFragment) fm.findFragmentByTag(guideTag);
		mergeFragment = (MergeFragment) fm.findFragmentByTag(mergeTag);
		// Created here but not added; it enters the container only when openMergeFragment runs.
		if (mergeFragment == null) {
			mergeFragment = new MergeFragment();
		}
		if (guideFragment == null) {
			guideFragment = new MergeGuideFragment();
			FragmentTransaction transaction = fm.beginTransaction();
			transaction.add(R.id.ll_container, guideFragment, guideTag)
					.show(guideFragment);
			transaction.commit();
		}
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean isHandled = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		default:
			isHandled = super.onOptionsItemSelected(item);
			break;
		}
		return isHandled;
	}
}
