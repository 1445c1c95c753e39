/*
 * ButterKnife view binder that looks up the required menu grid by ID, stores it in
 * FirmMainFragment, and sets the field back to null on unbind.
 */
package com.tellatia.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.tellatia.R;

public class FirmMainFragment$$ViewBinder<T extends FirmMainFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    target.gv_firm_menu = finder.castView((View) finder.findRequiredView(source, R.id.gv_firm_menu, "field 'gv_firm_menu'"), R.id.gv_firm_menu, "field 'gv_firm_menu'");
  }

  @Override public void unbind(final T target) {
    target.gv_firm_menu = null;
  }
}
