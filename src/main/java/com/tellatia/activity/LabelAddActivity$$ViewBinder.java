/*
 * Connects LabelAddActivity's six view fields to the views in its layout. bind looks up each view
 * by id in the source, casts it to the field's declared type and stores it on the target. unbind
 * sets the same six fields back to null so the activity no longer holds them.
 */
package com.tellatia.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.tellatia.R;

public class LabelAddActivity$$ViewBinder<T extends com.tellatia.activity.LabelAddActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so the source layout must contain every id below; the quoted string
    // names the field in any lookup or cast error.
    view = finder.findRequiredView(source, R.id.et_title, "field 'et_title'");
    target.et_title = finder.castView(view, R.id.et_title, "field 'et_title'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.pb_label, "field 'pb_label'");
    target.pb_label = finder.castView(view, R.id.pb_label, "field 'pb_label'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'");
    target.tv_tip = finder.castView(view, R.id.tv_tip, "field 'tv_tip'");
    view = finder.findRequiredView(source, R.id.rg_scope, "field 'rg_scope'");
    target.rg_scope = finder.castView(view, R.id.rg_scope, "field 'rg_scope'");
    view = finder.findRequiredView(source, R.id.rb_2, "field 'rb_2'");
    target.rb_2 = finder.castView(view, R.id.rb_2, "field 'rb_2'");
  }

  @Override public void unbind(T target) {
    target.et_title = null;
    target.et_content = null;
    target.pb_label = null;
    target.tv_tip = null;
    target.rg_scope = null;
    target.rb_2 = null;
  }
}
