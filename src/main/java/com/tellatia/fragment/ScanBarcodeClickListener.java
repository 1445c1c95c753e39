/*
 * Forwards a debounced click to MyFragment.scanBarcode. The binder is stored but never read.
 */
package com.tellatia.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ScanBarcodeClickListener extends DebouncingOnClickListener
{
  ScanBarcodeClickListener(final MyFragment$$ViewBinder binder, final MyFragment fragment)
  {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(final View value)
  {
    this.fragment.scanBarcode();
  }

  final MyFragment$$ViewBinder binder;
  final MyFragment fragment;
}
