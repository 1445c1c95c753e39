/*
 * Runs a location search for the typed keyword when the search view is tapped.
 */
package com.tellatia.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

class LabelSearchClickListener implements View.OnClickListener {
    final LabelSearchActivity activity;

    LabelSearchClickListener(LabelSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Editable content = activity.et_search.getText();
        // Empty or null text does nothing. Otherwise the search list fragment is swapped for the
        // location fragment, which is filtered by the keyword, and the search hint is hidden.
        if(!TextUtils.isEmpty(content)) {
            //搜索位置
            activity.fragmentManager.beginTransaction().hide(activity.searchListFragment).show(activity.locationFragment).commit();
            activity.locationFragment.filterByKeyword(content.toString());
            activity.ll_search_hint.setVisibility(View.INVISIBLE);
        }
    }
}
