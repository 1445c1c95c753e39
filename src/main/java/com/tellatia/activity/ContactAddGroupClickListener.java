/*
 * Opens GroupSelectActivity from the add-contact screen with the groups already chosen, and
 * expects its answer in the activity's result callback under request code 1.
 */
package com.tellatia.activity;

import android.content.Intent;
import android.view.View;

class ContactAddGroupClickListener implements View.OnClickListener {
    final ContactAddActivity activity;

    ContactAddGroupClickListener(ContactAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity,
                GroupSelectActivity.class);
        intent.putExtra("param_select_groups", activity.selectedGroups);
        activity.startActivityForResult(intent, 1);
    }
}
