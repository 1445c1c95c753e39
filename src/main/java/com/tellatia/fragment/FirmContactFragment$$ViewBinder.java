/*
 * ButterKnife view binder that fills FirmContactFragment's expandable list and swipe-refresh
 * fields from the inflated layout. It fails with an error naming the field if either required view
 * ID is absent, and unbind clears both references again.
 */
package com.tellatia.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.tellatia.R;

public class FirmContactFragment$$ViewBinder<T extends FirmContactFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    target.elv_firm_contact = finder.castView((View) finder.findRequiredView(source, R.id.elv_firm_contact, "field 'elv_firm_contact'"), R.id.elv_firm_contact, "field 'elv_firm_contact'");
    target.srl_refresh = finder.castView((View) finder.findRequiredView(source, R.id.srl_refresh, "field 'srl_refresh'"), R.id.srl_refresh, "field 'srl_refresh'");
  }

  @Override public void unbind(final T target) {
    target.elv_firm_contact = null;
    target.srl_refresh = null;
  }
}
