/*
 * Handles pull-to-refresh on the report list. Pulling down resets the fragment's page counter to 0
 * and loads that page. Pulling up moves to the next page, for example from page 2 to page 3, and
 * loads it with the same page size.
 */
package com.tellatia.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FirmReportPullListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final FirmReportResultFragment fragment;

    FirmReportPullListener(FirmReportResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.page = 0;
        fragment.loadPage(fragment.page, fragment.pageSize);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.page++;
        fragment.loadPage(fragment.page, fragment.pageSize);
    }
}
