/*
 * Starts a batch contact deletion. It builds a progress dialog sized to the selected contacts,
 * shows it, and runs DeleteContactsRunnable on a new thread.
 */
package com.tellatia.activity;

import android.app.ProgressDialog;
import android.view.View;

class BatchDeleteClickListener implements View.OnClickListener {

        final BatchRemoveActivity activity;

        BatchDeleteClickListener(BatchRemoveActivity batchRemoveActivity) {
            this.activity = batchRemoveActivity;
        }

        @Override
        public void onClick(View v) {
            // The dialog is stored on the activity and built before the worker starts. setMax
            // equals the contact count, so 5 selected contacts give a maximum of 5.
            activity.progressDialog = new ProgressDialog(activity);
            activity.progressDialog.setTitle("正在删除...");
            activity.progressDialog.setMessage("");
            activity.progressDialog.setMax(activity.selectedContacts.size());
            
            activity.runOnUiThread(new ShowProgressDialogRunnable(this));
            new Thread(new DeleteContactsRunnable(this)).start();
        }
    }
