/*
 * Butter Knife binder for the join screen: bind copies four text views and the join button from
 * the source layout onto the activity's fields, and unbind nulls those same fields.
 */
package com.tellatia.activity.smate;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.tellatia.R;

public class SmateJoinActivity$$ViewBinder<T extends SmateJoinActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // A missing id or a view of the wrong type fails here with a message naming the field.
    target.tv_school = finder.castView((View) finder.findRequiredView(source, R.id.tv_school, "field 'tv_school'"), R.id.tv_school, "field 'tv_school'");
    target.tv_session = finder.castView((View) finder.findRequiredView(source, R.id.tv_session, "field 'tv_session'"), R.id.tv_session, "field 'tv_session'");
    target.tv_clazz = finder.castView((View) finder.findRequiredView(source, R.id.tv_clazz, "field 'tv_clazz'"), R.id.tv_clazz, "field 'tv_clazz'");
    target.tv_operator = finder.castView((View) finder.findRequiredView(source, R.id.tv_operator, "field 'tv_operator'"), R.id.tv_operator, "field 'tv_operator'");
    target.btn_join_smate = finder.castView((View) finder.findRequiredView(source, R.id.btn_join_smate, "field 'btn_join_smate'"), R.id.btn_join_smate, "field 'btn_join_smate'");
  }

  @Override
  public void unbind(T target) {
    // Clears every reference set in bind.
    target.tv_school = null;
    target.tv_session = null;
    target.tv_clazz = null;
    target.tv_operator = null;
    target.btn_join_smate = null;
  }
}
