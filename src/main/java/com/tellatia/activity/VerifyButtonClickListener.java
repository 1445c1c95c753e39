package com.tellatia.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click handler that forwards a tap to ValidatePhoneActivity.onVerifyButtonClick. The
 * ButterKnife base class drops clicks that arrive in quick succession.
 */
class VerifyButtonClickListener extends DebouncingOnClickListener {
      final ValidatePhoneActivity$$ViewBinder binder;
      final ValidatePhoneActivity activity;

      VerifyButtonClickListener(ValidatePhoneActivity$$ViewBinder binder, ValidatePhoneActivity activity) {
        this.binder = binder;
        this.activity = activity;
      }

      @Override public void doClick(View view) {
        activity.onVerifyButtonClick();
      }
    }
