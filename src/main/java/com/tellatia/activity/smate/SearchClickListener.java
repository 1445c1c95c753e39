/*
 * Search button handler. It stores the trimmed box text as the keyword, then starts a first-page
 * search with no new city or session filter.
 */
package com.tellatia.activity.smate;

import android.view.View;

class SearchClickListener implements View.OnClickListener {

    final SmateSearchActivity activity;

    SearchClickListener(SmateSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.keyword = activity.et_search.getText().toString().trim();
        activity.search(1001, "", "", 0, 10);
        activity.pb_search.setVisibility(View.VISIBLE);
    }

}
