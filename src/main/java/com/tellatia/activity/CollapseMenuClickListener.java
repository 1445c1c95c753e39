/*
 * Click handler that collapses the blacklist activity's floating action menu when its view is
 * tapped.
 */
package com.tellatia.activity;

import android.view.View;

class CollapseMenuClickListener implements View.OnClickListener {
		final BlacklistActivity activity;

		CollapseMenuClickListener(BlacklistActivity blacklistActivity) {
		    this.activity = blacklistActivity;
		}

		@Override
        public void onClick(View v) {
            activity.fam_menu.collapse();
        }
    }
