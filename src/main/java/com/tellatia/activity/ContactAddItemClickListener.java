/*
 * Opens the item picker for the add-contact screen with -1 as the selected item, and expects its
 * answer under request code 2, distinct from the group picker's 1.
 */
package com.tellatia.activity;

import android.content.Intent;
import android.view.View;

class ContactAddItemClickListener implements View.OnClickListener {
    final ContactAddActivity activity;

    ContactAddItemClickListener(ContactAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity,
                ItemSelectActivity.class);
        intent.putExtra("param_select_item", -1);
        activity.startActivityForResult(intent, 2);
    }
}
