/*
 * Empties the search box in place by clearing its Editable, leaving the shown fragments as they
 * are.
 */
package com.tellatia.activity;

import android.view.View;

class LabelSearchClearClickListener implements View.OnClickListener {
    final LabelSearchActivity activity;

    LabelSearchClearClickListener(LabelSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.et_search.getText().clear();
    }
}
