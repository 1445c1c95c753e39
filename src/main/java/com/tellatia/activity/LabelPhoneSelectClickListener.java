/*
 * Opens PhoneSelectActivity with the current selectedContacts for a result under request code
 * 1001, the same launch the fourth visibility radio button makes.
 */
package com.tellatia.activity;

import android.content.Intent;
import android.view.View;

class LabelPhoneSelectClickListener implements View.OnClickListener {
    final LabelAddActivity activity;

    LabelPhoneSelectClickListener(LabelAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PhoneSelectActivity.class);
        intent.putExtra("params_select_contact", activity.selectedContacts);
        activity.startActivityForResult(intent, 1001);
    }
}
