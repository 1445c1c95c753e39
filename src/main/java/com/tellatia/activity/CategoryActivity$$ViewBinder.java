/*
 * Populates the three view fields of a CategoryActivity from the layout and clears them again.
 * bind() looks up each view by id and casts it to the field's type; unbind() drops all three
 * references.
 */
package com.tellatia.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.tellatia.R;

public class CategoryActivity$$ViewBinder<T extends com.tellatia.activity.CategoryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout lacking any of these ids fails here, with the quoted
   * field name as the description, before the activity touches the views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_label, "field 'lv_label'");
    target.lv_label = finder.castView(view, R.id.lv_label, "field 'lv_label'");
    view = finder.findRequiredView(source, R.id.pb_label, "field 'pb_label'");
    target.pb_label = finder.castView(view, R.id.pb_label, "field 'pb_label'");
    view = finder.findRequiredView(source, R.id.pb_wheel, "field 'pb_wheel'");
    target.pb_wheel = finder.castView(view, R.id.pb_wheel, "field 'pb_wheel'");
  }

  @Override public void unbind(T target) {
    target.lv_label = null;
    target.pb_label = null;
    target.pb_wheel = null;
  }
}
