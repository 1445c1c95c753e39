/*
 * Forwards a debounced click to ContactFragment.searchContact. Butterknife's
 * DebouncingOnClickListener calls doClick. The binder is stored but never read.
 */
package com.tellatia.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchContactClickListener extends DebouncingOnClickListener
{
  SearchContactClickListener(final ContactFragment$$ViewBinder binder, final ContactFragment fragment)
  {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(final View value)
  {
    this.fragment.searchContact();
  }

  final ContactFragment$$ViewBinder binder;
  final ContactFragment fragment;
}
