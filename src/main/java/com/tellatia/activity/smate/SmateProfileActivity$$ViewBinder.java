/*
 * Fills SmateProfileActivity's five view fields from its layout, failing on any missing id, and
 * nulls them in unbind. Field names do not always match ids: the view with id lv_profile goes into
 * ll_profile, and collapsing_toolbar into collapsingToolbar. castView turns a view of the wrong
 * type into a failure that names the field.
 */
package com.tellatia.activity.smate;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.tellatia.R;

public class SmateProfileActivity$$ViewBinder<T extends SmateProfileActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_profile, "field 'll_profile'");
    target.ll_profile = finder.castView(view, R.id.lv_profile, "field 'll_profile'");
    view = finder.findRequiredView(source, R.id.btn_add, "field 'btn_add'");
    target.btn_add = finder.castView(view, R.id.btn_add, "field 'btn_add'");
    view = finder.findRequiredView(source, R.id.pb_label, "field 'pb_label'");
    target.pb_label = finder.castView(view, R.id.pb_label, "field 'pb_label'");
    view = finder.findRequiredView(source, R.id.pb_wheel, "field 'pb_wheel'");
    target.pb_wheel = finder.castView(view, R.id.pb_wheel, "field 'pb_wheel'");
    view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
    target.collapsingToolbar = finder.castView(view, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
  }

  @Override public void unbind(T target) {
    target.ll_profile = null;
    target.btn_add = null;
    target.pb_label = null;
    target.pb_wheel = null;
    target.collapsingToolbar = null;
  }
}
