/*
 * Pull-to-refresh handler for the category list. When the activity's main service is bound, it
 * asks for the next page of results by keyword, by category or both, with the activity as the
 * callback.
 */
package com.tellatia.activity;

import android.text.TextUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CategoryRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final CategoryActivity activity;
    final long categoryId;

    CategoryRefreshListener(CategoryActivity categoryActivity, long categoryId) {
        activity = categoryActivity;
        this.categoryId = categoryId;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // While the service is not bound, the refresh ends at once.
        if (activity.bound) {
            if (!TextUtils.isEmpty(activity.keyword)) {
                // The page index is incremented before use, so with pageIndex at 1 this asks for
                // page 2, and the field keeps the new value.
                activity.mainService.searchByKeyword(2, activity.keyword,
                        Integer.toString(++activity.pageIndex), activity);
            }
            // An categoryId of 0 means no category search is made.
            if (categoryId != 0) {
                activity.mainService.searchByCategory(1,
                        Long.toString(categoryId), Integer.toString(++activity.pageIndex), activity);
            }
        } else {
            refreshView.onRefreshComplete();
        }

    }
}
