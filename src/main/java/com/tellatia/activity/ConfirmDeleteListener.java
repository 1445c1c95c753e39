/*
 * Positive-button handler for a blacklist delete dialog. It removes the captured number from the
 * activity's blacklist and re-feeds the adapter so the row disappears.
 */
package com.tellatia.activity;

import android.content.DialogInterface;

class ConfirmDeleteListener implements android.content.DialogInterface.OnClickListener {
		final BlacklistDeleteCallback owner;
		final String number;

		ConfirmDeleteListener(BlacklistDeleteCallback blacklistDeleteCallback, String num) {
		    this.owner = blacklistDeleteCallback;
		    this.number = num;
		}

		@Override
                public void onClick(DialogInterface dialog, int which) {
		    // Reaches the activity through the owning callback, and the number is fixed when the
		    // dialog is built.
		    this.owner.activity.blacklist.remove(this.number);
		    this.owner.activity.adapter.setItems(this.owner.activity.blacklist);
                }
            }
