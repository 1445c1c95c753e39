package com.tellatia.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife's debouncing base ignores clicks that follow too closely on one already handled.
 */
class VerifyButtonClickListener extends DebouncingOnClickListener {
      final ValidatePhoneActivity$$ViewBinder binder;
      final ValidatePhoneActivity activity;

      VerifyButtonClickListener(ValidatePhoneActivity$$ViewBinder target, ValidatePhoneActivity target2) {
        this.binder = target;
        this.activity = target2;
      }

      @Override public void doClick(View view) {
        activity.onVerifyButtonClick();
      }
    }
