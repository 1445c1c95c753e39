/*
 * Click handler that the session text keeps until a fresh search returns at least one mate. It
 * reads the menus string array from the activity's resources.
 */
package com.tellatia.activity.smate;

import android.view.View;

import com.tellatia.R;

class MenuClickListener implements View.OnClickListener {

    final SmateSearchActivity activity;

    MenuClickListener(SmateSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.getResources().getStringArray(R.array.menus);
    }

}
