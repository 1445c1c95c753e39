/*
 * Connects LoginActivity's four view fields to the views in its layout by required lookup and cast
 * in bind, and sets the same four fields to null in unbind.
 */
package com.tellatia.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.tellatia.R;

public class LoginActivity$$ViewBinder<T extends com.tellatia.activity.LoginActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // A missing id in the source layout fails the lookup; the message string names the field.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'et_pwd'");
    target.et_pwd = finder.castView(view, R.id.et_pwd, "field 'et_pwd'");
    view = finder.findRequiredView(source, R.id.tv_reg, "field 'tv_reg'");
    target.tv_reg = finder.castView(view, R.id.tv_reg, "field 'tv_reg'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btn_login'");
    target.btn_login = finder.castView(view, R.id.btn_login, "field 'btn_login'");
  }

  /**
   * Mirrors bind field for field, so no field keeps a view after unbinding.
   */
  @Override public void unbind(T target) {
    target.et_phone = null;
    target.et_pwd = null;
    target.tv_reg = null;
    target.btn_login = null;
  }
}
