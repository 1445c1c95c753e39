/*
 * Closes the label search screen when the back view is tapped by finishing the activity.
 */
package com.tellatia.activity;

import android.view.View;

class LabelSearchBackClickListener implements View.OnClickListener {
    final LabelSearchActivity activity;

    LabelSearchBackClickListener(LabelSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
