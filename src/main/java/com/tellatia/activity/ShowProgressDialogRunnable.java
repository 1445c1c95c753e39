/*
 * Shows the progress dialog that BatchDeleteClickListener stored on the activity. It must run
 * after that dialog is built.
 */
package com.tellatia.activity;

class ShowProgressDialogRunnable implements Runnable {
		final BatchDeleteClickListener listener;

		ShowProgressDialogRunnable(BatchDeleteClickListener batchDeleteClickListener) {
			this.listener = batchDeleteClickListener;
		}

		@Override
        public void run() {
            this.listener.activity.progressDialog.show();
        }
    }
