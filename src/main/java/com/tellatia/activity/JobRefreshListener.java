/*
 * On pull to refresh, advances the activity's page counter and loads that page.
 */
package com.tellatia.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class JobRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final JobActivity activity;

    JobRefreshListener(JobActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pre-increment: with page at 1 the call loads page 2, and page stays 2 afterward.
        activity.loadJobs(1002, ++activity.page);
    }
}
