/*
 * Butter Knife binder that copies the detail screen's seven views onto the activity's fields and
 * clears them again. bind looks up each view by resource id in the given source, and unbind sets
 * the same fields back to null.
 */
package com.tellatia.activity.smate;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.tellatia.R;

public class SmateDetailActivity$$ViewBinder<T extends SmateDetailActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // findRequiredView fails with an error naming the field, here 'tv_school', when the id is
    // absent from the source layout. castView then casts the found view to the field's declared
    // type, so a mismatch also fails at bind time rather than on first use.
    target.tv_school = finder.castView((View) finder.findRequiredView(source, R.id.tv_school, "field 'tv_school'"), R.id.tv_school, "field 'tv_school'");
    target.tv_session = finder.castView((View) finder.findRequiredView(source, R.id.tv_session, "field 'tv_session'"), R.id.tv_session, "field 'tv_session'");
    target.tv_clazz = finder.castView((View) finder.findRequiredView(source, R.id.tv_clazz, "field 'tv_clazz'"), R.id.tv_clazz, "field 'tv_clazz'");
    target.tv_operator = finder.castView((View) finder.findRequiredView(source, R.id.tv_operator, "field 'tv_operator'"), R.id.tv_operator, "field 'tv_operator'");
    target.btn_manage = finder.castView((View) finder.findRequiredView(source, R.id.btn_manage, "field 'btn_manage'"), R.id.btn_manage, "field 'btn_manage'");
    target.btn_remove = finder.castView((View) finder.findRequiredView(source, R.id.btn_remove, "field 'btn_remove'"), R.id.btn_remove, "field 'btn_remove'");
    target.pb_loading = finder.castView((View) finder.findRequiredView(source, R.id.pb_loading, "field 'pb_loading'"), R.id.pb_loading, "field 'pb_loading'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is nulled here, so the activity keeps no view references after
    // unbinding.
    target.tv_school = null;
    target.tv_session = null;
    target.tv_clazz = null;
    target.tv_operator = null;
    target.btn_manage = null;
    target.btn_remove = null;
    target.pb_loading = null;
  }
}
