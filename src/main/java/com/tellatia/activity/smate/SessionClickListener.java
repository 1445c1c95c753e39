/*
 * Click handler that a fresh search with results installs on the session text. It opens the
 * session picker anchored at the clicked view.
 */
package com.tellatia.activity.smate;

import android.view.View;

class SessionClickListener implements View.OnClickListener {
    final SmateSearchActivity activity;

    SessionClickListener(SmateSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.initSessionChooser(v);
    }
}
