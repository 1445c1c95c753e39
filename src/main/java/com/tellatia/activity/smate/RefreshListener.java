/*
 * Pull-up handler of the result list. It bumps the activity's page before calling search with code
 * 1002, so the next page is appended, and a failed load rolls page back.
 */
package com.tellatia.activity.smate;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final SmateSearchActivity activity;

    RefreshListener(SmateSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.search(1002, "", "", ++activity.page, 10);
    }

}
