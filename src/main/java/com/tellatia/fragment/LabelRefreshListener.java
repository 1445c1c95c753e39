/*
 * Loads the next page for the active filter when the list is pulled up from the end, incrementing
 * pageIndex before sending it. While the service is not bound, the pull ends at once so the list
 * does not stay refreshing.
 */
package com.tellatia.fragment;

import android.text.TextUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class LabelRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final LabelListFragment owner;

	LabelRefreshListener(LabelListFragment owner) {
		super();
		this.owner = owner;
	}

	//上拉加载下一页
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (owner.bound) {
			owner.callback.showProgress();
			if (!TextUtils.isEmpty(owner.keyword)) {
				owner.service.searchLocalFirm(2, owner.keyword, Integer.toString(++owner.pageIndex), owner);
			}
			
			if (owner.groupId != 0) {
				owner.service.queryFirmByAddress(1, Long.toString(owner.groupId), Integer.toString(++owner.pageIndex), owner);
			}
		} else {
			refreshView.onRefreshComplete();
		}
	}
}
