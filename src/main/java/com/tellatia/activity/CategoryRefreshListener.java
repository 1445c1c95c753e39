package com.tellatia.activity;

import android.text.TextUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh loads the next page of keyword or category results.
 */
class CategoryRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final CategoryActivity activity;
    final long id2;

    CategoryRefreshListener(CategoryActivity categoryActivity, long id2) {
        activity = categoryActivity;
        this.id2 = id2;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // While the service is not bound, the refresh ends at once.
        if (activity.bound) {
            if (!TextUtils.isEmpty(activity.keyword)) {
                activity.mainService.searchByKeyword(2, activity.keyword,
                        Integer.toString(++activity.pageIndex), activity);
            }
            // An id2 of 0 means no category search is made.
            if (id2 != 0) {
                activity.mainService.searchByCategory(1,
                        Long.toString(id2), Integer.toString(++activity.pageIndex), activity);
            }
        } else {
            refreshView.onRefreshComplete();
        }

    }
}
