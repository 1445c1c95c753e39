/*
 * Click handler that hands the clicked view itself, not a fixed one, to
 * SmateSearchActivity.showAreaChooser.
 */
package com.tellatia.activity.smate;

import android.view.View;

class SearchClickListener2 implements View.OnClickListener {

    final SmateSearchActivity activity;

    SearchClickListener2(SmateSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showAreaChooser(view);
    }
}
