/*
 * Binds BatchRemoveActivity's info label, selected-contacts list and two buttons. Each view is
 * required, so a layout without one fails at bind time with its field description, and the found
 * view is cast to the field's type. unbind nulls all four fields so the activity no longer keeps
 * references to its views.
 */
package com.tellatia.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.tellatia.R;

public class BatchRemoveActivity$$ViewBinder<T extends BatchRemoveActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tv_info'");
    target.tv_info = finder.castView(view, R.id.tv_info, "field 'tv_info'");
    view = finder.findRequiredView(source, R.id.lv_selected, "field 'lv_selected'");
    target.lv_selected = finder.castView(view, R.id.lv_selected, "field 'lv_selected'");
    view = finder.findRequiredView(source, R.id.btn_change, "field 'btn_change'");
    target.btn_change = finder.castView(view, R.id.btn_change, "field 'btn_change'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm'");
    target.btn_confirm = finder.castView(view, R.id.btn_confirm, "field 'btn_confirm'");
  }

  @Override public void unbind(T target) {
    target.tv_info = null;
    target.lv_selected = null;
    target.btn_change = null;
    target.btn_confirm = null;
  }
}
