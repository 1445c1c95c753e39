/*
 * Debounced click handler that forwards a tap to BlacklistActivity.chooseContact. The ButterKnife
 * base class drops clicks that arrive in quick succession.
 */
package com.tellatia.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChooseContactClickListener extends DebouncingOnClickListener {
      final BlacklistActivity$$ViewBinder binder;
      final BlacklistActivity activity;

      ChooseContactClickListener(BlacklistActivity$$ViewBinder binder, BlacklistActivity activity) {
        this.binder = binder;
        this.activity = activity;
      }

      @Override public void doClick(View view) {
        activity.chooseContact();
      }
    }
