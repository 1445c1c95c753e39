/*
 * Dialog button handler that empties the blacklist, clearing both the adapter's displayed items
 * and the activity's stored entries.
 */
package com.tellatia.activity;

import android.content.DialogInterface;

class ClearBlacklistListener implements android.content.DialogInterface.OnClickListener {
		final BlacklistActivity activity;

		ClearBlacklistListener(BlacklistActivity blacklistActivity) {
		    this.activity = blacklistActivity;
		}

		@Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Both must be cleared, or the shown list and the stored blacklist
                            // fall out of step.
                            activity.adapter.clearItems();
                            activity.blacklist.clear();
                        }
                    }
