/*
 * Binds MyFragment's user, location, two counter text views and menu grid by id. It sets
 * ScanBarcodeClickListener, built from this binder and the target, on the ll_my_profile row, which
 * MyFragment marks with @OnClick for scanBarcode. unbind nulls the five fields; the row's click
 * handler stays in place, since no field holds that view.
 */
package com.tellatia.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.tellatia.R;

public class MyFragment$$ViewBinder<T extends MyFragment> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_user, "field 'tv_user'");
    target.tv_user = finder.castView(view, R.id.tv_user, "field 'tv_user'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tv_location'");
    target.tv_location = finder.castView(view, R.id.tv_location, "field 'tv_location'");
    view = finder.findRequiredView(source, R.id.tv_count_contact, "field 'tv_count_contact'");
    target.tv_count_contact = finder.castView(view, R.id.tv_count_contact, "field 'tv_count_contact'");
    view = finder.findRequiredView(source, R.id.tv_count_label, "field 'tv_count_label'");
    target.tv_count_label = finder.castView(view, R.id.tv_count_label, "field 'tv_count_label'");
    view = finder.findRequiredView(source, R.id.gv_menu, "field 'gv_menu'");
    target.gv_menu = finder.castView(view, R.id.gv_menu, "field 'gv_menu'");
    // Required like the fields, so a layout without ll_my_profile fails binding even though no
    // field is set from it.
    view = finder.findRequiredView(source, R.id.ll_my_profile, "method 'scanBarcode'");
    view.setOnClickListener(new ScanBarcodeClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.tv_user = null;
    target.tv_location = null;
    target.tv_count_contact = null;
    target.tv_count_label = null;
    target.gv_menu = null;
  }
}
