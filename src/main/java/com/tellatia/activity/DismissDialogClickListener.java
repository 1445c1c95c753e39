/*
 * Click handler that only dismisses the given dialog. The blacklist and its list are left
 * unchanged.
 */
package com.tellatia.activity;

import android.support.v7.app.AlertDialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
        final BlacklistActivity activity;
        final AlertDialog dialog;

        DismissDialogClickListener(BlacklistActivity blacklistActivity, AlertDialog dialog) {
            this.activity = blacklistActivity;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            this.dialog.dismiss();
        }
    }
