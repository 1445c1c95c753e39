/*
 * Opens PhoneSelectActivityNew for batch removal, passing the current selection under
 * checked_items. The result comes back under request code 1001.
 */
package com.tellatia.activity;

import android.content.Intent;
import android.view.View;

class PickContactsClickListener implements View.OnClickListener {

        final BatchRemoveActivity activity;

        PickContactsClickListener(BatchRemoveActivity batchRemoveActivity) {
            this.activity = batchRemoveActivity;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(activity, PhoneSelectActivityNew.class);
            // The same value, 1001, is used as the choose mode and the request code. The result
            // arrives in the activity's onActivityResult.
            intent.putExtra("choose_mode", 1001);
            intent.putParcelableArrayListExtra("checked_items", activity.selectedContacts);
            activity.startActivityForResult(intent, 1001);
        }
    }
