/*
 * Opens the item picker from the contact editor with -1 as the selected item, and expects its
 * answer under request code 5.
 */
package com.tellatia.activity;

import android.content.Intent;
import android.view.View;

class ContactEditorItemClickListener implements View.OnClickListener {
    final ContactEditorActivity activity;

    ContactEditorItemClickListener(ContactEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity,
                ItemSelectActivity.class);
        intent.putExtra("param_select_item", -1);
        activity.startActivityForResult(intent, 5);
    }
}
