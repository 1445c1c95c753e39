/*
 * Debounced click handler that forwards a tap to BarcodeActivity.shareBarcode. The ButterKnife
 * base class drops clicks that arrive in quick succession.
 */
package com.tellatia.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShareBarcodeClickListener extends DebouncingOnClickListener {
      final BarcodeActivity$$ViewBinder binder;
      final BarcodeActivity activity;

      ShareBarcodeClickListener(BarcodeActivity$$ViewBinder binder, BarcodeActivity activity) {
        this.binder = binder;
        this.activity = activity;
      }

      @Override public void doClick(View view) {
        activity.shareBarcode();
      }
    }
