/*
 * Click handler that empties the search box and puts focus back into it so the user can type
 * again.
 */
package com.tellatia.activity.smate;

import android.view.View;

class ClearClickListener implements View.OnClickListener {

    final SmateSearchActivity activity;

    ClearClickListener(SmateSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.et_search.setText("");
        activity.et_search.requestFocus();
    }

}
