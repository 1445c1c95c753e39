package com.tellatia.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button while the label search field holds text. Emptying the field brings back
 * the search hint and the category list, the reverse of LabelSearchClickListener.
 */
class LabelSearchTextWatcher implements TextWatcher {
    final LabelSearchActivity activity;

    LabelSearchTextWatcher(LabelSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s)) {
            activity.rl_clear.setVisibility(View.INVISIBLE);
            activity.ll_search_hint.setVisibility(View.VISIBLE);
            activity.fragmentManager.beginTransaction().hide(activity.locationFragment)
                    .show(activity.searchListFragment).commit();
        } else {
            activity.rl_clear.setVisibility(View.VISIBLE);
        }
    }
}
