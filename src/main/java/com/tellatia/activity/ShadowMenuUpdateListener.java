/*
 * Keeps the blacklist screen's shadow overlay in step with the floating action menu. The overlay
 * is visible while the menu is expanded and gone once it collapses.
 */
package com.tellatia.activity;

import android.view.View;

import com.getbase.floatingactionbutton.FloatingActionsMenu.OnFloatingActionsMenuUpdateListener;

class ShadowMenuUpdateListener implements OnFloatingActionsMenuUpdateListener {
		final BlacklistActivity activity;

		ShadowMenuUpdateListener(BlacklistActivity blacklistActivity) {
		    this.activity = blacklistActivity;
		}

		@Override
        public void onMenuCollapsed() {
            // GONE rather than INVISIBLE, so the overlay takes no layout space while hidden.
            activity.fl_shadow.setVisibility(View.GONE);
        }

        @Override
        public void onMenuExpanded() {
            activity.fl_shadow.setVisibility(View.VISIBLE);
        }
    }
