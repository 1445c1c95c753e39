package com.tellatia.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced ButterKnife click handler that forwards to chooseContact. Clicks that follow too
 * closely are ignored.
 */
class ChooseContactClickListener extends DebouncingOnClickListener {
      final BlacklistActivity$$ViewBinder binder;
      final BlacklistActivity activity;

      ChooseContactClickListener(BlacklistActivity$$ViewBinder target, BlacklistActivity target2) {
        this.binder = target;
        this.activity = target2;
      }

      @Override public void doClick(View view) {
        activity.chooseContact();
      }
    }
