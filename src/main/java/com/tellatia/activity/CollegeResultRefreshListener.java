/*
 * On pull-to-refresh, advances the activity's page counter and requests that page of colleges with
 * code 1002, with both filters null.
 */
package com.tellatia.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Class: CollegeResultRefreshListener
 */
    class CollegeResultRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

        final SelectCollegeResultActivity activity;
        CollegeResultRefreshListener(final SelectCollegeResultActivity _activity){
            this.activity = _activity;
        }
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // The counter rises before the call, so page 1 requests page 2.
            activity.currentPage += 1;
            activity.requestColleges(1002, activity.currentPage, null, null);

        }
}
