/*
 * Base for a paged list of the user's approvals, with pull-to-refresh at both ends and floating
 * add buttons. Subclasses provide mAdapter, findItems and removeItem, then call initListView after
 * binding views. Pulling down reloads page 0 and pulling up requests the next page. A RESULT_OK
 * from an ADD_APPROVE child also reloads page 0. initButton picks which add control to show from a
 * content-provider query on the last-used phone and organ.
 */
package com.tellatia.activity.firm.approve;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tellatia.R;
import com.tellatia.app.BaseActivity;
import com.tellatia.app.BaseApplication;
import com.tellatia.app.PreferenceKey;
import com.tellatia.provider.ContactProvider;

public abstract class BaseFirmApproveMyActivity extends BaseActivity {

	@Bind(R.id.btn_add_approve) FloatingActionButton btn_add_approve;

	@Bind(R.id.btn_find_approved) FloatingActionButton btn_approve;

	@Bind(R.id.fam_menu) FloatingActionsMenu fam_menu;

	@Bind(R.id.fl_mask) FrameLayout fl_shadow;

	@Bind(R.id.btn_add) FloatingActionButton btn_add;

	@Bind(R.id.v_empty) TextView v_empty;

	@Bind(R.id.lv_items) PullToRefreshListView mListView;

	public int mOrganId;

	/**
	 * Zero-based page index passed to findItems together with SIZE. It grows only on pull-up and
	 * resets to 0 on pull-down or after a successful add.
	 */
	protected int page = 0;

	protected BaseAdapter mAdapter;

	public static final int SIZE = 10;

	protected abstract void findItems(int page, int size);

	protected abstract void removeItem(int position);

	public static final int ADD_APPROVE = 1;

	protected void initButton() {
		if (isAnyDeptManager()) {
			fam_menu.setVisibility(View.GONE);
			btn_add.setVisibility(View.VISIBLE);
		} else {
			fam_menu.setVisibility(View.VISIBLE);
			btn_add.setVisibility(View.GONE);
		}
	}

	protected void initListView() {
		// mAdapter must already be set here, because the list keeps the reference it is given at
		// this point.
		mListView.setAdapter(mAdapter);
		mListView.setEmptyView(v_empty);
		fam_menu.setOnFloatingActionsMenuUpdateListener(
				new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
					@Override
					public void onMenuExpanded() {
						fl_shadow.setVisibility(View.VISIBLE);
					}

					@Override
					public void onMenuCollapsed() {
						fl_shadow.setVisibility(View.GONE);
					}
				});
		// Tapping the mask collapses the menu, and the collapse callback above then hides the
		// mask.
		fl_shadow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fam_menu.collapse();
			}
		});
		mListView.setMode(PullToRefreshBase.Mode.BOTH);
		ILoadingLayout startLabels = mListView
				.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel(getString(R.string.pull_refresh_down_label_pull));
		startLabels.setRefreshingLabel(getString(R.string.pull_refresh_down_label_refreshing));
		startLabels.setReleaseLabel(getString(R.string.pull_refresh_label_release));

		ILoadingLayout endLabels = mListView
				.getLoadingLayoutProxy(false, true);
		endLabels.setPullLabel(getString(R.string.pull_refresh_up_label_pull));
		endLabels.setRefreshingLabel(getString(R.string.pull_refresh_up_label_refreshing));
		endLabels.setReleaseLabel(getString(R.string.pull_refresh_label_release));
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page = 0;
				findItems(page, SIZE);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// page is incremented before findItems runs, whatever that call's outcome.
				page++;
				findItems(page, SIZE);
			}
		});
		initButton();
	}

	/**
	 * 查询当前号码在该企业中担任管理者的部门
	 *
	 * @return 没有任何这样的部门时返回 true
	 */
	protected boolean isAnyDeptManager() {
		String[] projection = {"dept_id", "dept_name"};
		// mOrganId is concatenated into the selection, while the phone goes through a bind
		// argument. The phone is the LAST_PHONE setting, with "" as the default.
		String selection = "phone = ? AND organ_id = " + mOrganId + " AND is_manager = 1";
		String[] selectionArgs = {((BaseApplication) BaseApplication.getAppContext())
				.getStringSetting(PreferenceKey.LAST_PHONE, "")};
		Cursor c = getContentResolver().query(ContactProvider.firmContactUri,
				projection, selection, selectionArgs, null);
		// True means no matching rows: a count of 0 returns true and any row returns false.
		// initButton therefore shows btn_add alone when the phone manages no department in this
		// organ.
		boolean isAnyDeptManager = c.getCount() == 0;
		c.close();
		return isAnyDeptManager;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK and request codes other than ADD_APPROVE are ignored, and
		// super.onActivityResult is not called.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case ADD_APPROVE:
					page = 0;
					findItems(page, SIZE);
					break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mOrganId = getIntExtra("organ_id");
	}

}
