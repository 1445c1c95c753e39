/*
 * Connects RegActivity's phone and name inputs, gender group, register button and hint text by id.
 * Each required view is cast and stored in the target's field, and unbind clears them.
 */
package com.tellatia.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.tellatia.R;

// Generated code from Butter Knife. Do not modify!
public class RegActivity$$ViewBinder<T extends com.tellatia.activity.RegActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.rg_gender, "field 'rg_gender'");
    target.rg_gender = finder.castView(view, R.id.rg_gender, "field 'rg_gender'");
    view = finder.findRequiredView(source, R.id.btn_reg, "field 'btn_reg'");
    target.btn_reg = finder.castView(view, R.id.btn_reg, "field 'btn_reg'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tv_hint'");
    target.tv_hint = finder.castView(view, R.id.tv_hint, "field 'tv_hint'");
  }

  /**
   * Nulls each field so the activity drops its view references until bind runs again.
   */
  @Override public void unbind(T target) {
    target.et_phone = null;
    target.et_name = null;
    target.rg_gender = null;
    target.btn_reg = null;
    target.tv_hint = null;
  }
}
