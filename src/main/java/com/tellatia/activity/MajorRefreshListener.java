/*
 * On pull-to-refresh, moves to the next page and requests more majors of the current college with
 * code 1002, keeping the stored province and year.
 */
package com.tellatia.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Class: MajorRefreshListener
 */
class MajorRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final SelectCollegeMajorActivity activity;
    MajorRefreshListener(final SelectCollegeMajorActivity _activity){
        this.activity = _activity;
    }
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.currentPage++;
        activity.requestMajors(1002, activity.college.getId(),
                activity.currentPage, activity.province, activity.year);

    }
}
