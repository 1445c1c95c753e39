/*
 * Forwards a debounced click to ContactFragment.batchSms. Butterknife's DebouncingOnClickListener
 * does the debouncing and calls doClick. The binder reference is stored but never read.
 */
package com.tellatia.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BatchSmsClickListener extends DebouncingOnClickListener
{
  BatchSmsClickListener(final ContactFragment$$ViewBinder binder, final ContactFragment fragment)
  {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(final View value)
  {
    this.fragment.batchSms();
  }

  final ContactFragment$$ViewBinder binder;
  final ContactFragment fragment;
}
