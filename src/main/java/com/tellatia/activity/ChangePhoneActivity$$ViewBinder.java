/*
 * Assigns the new-phone input and the submit button of a ChangePhoneActivity from its layout, and
 * nulls both on unbind. Both lookups are required, so a missing id fails during bind.
 */
package com.tellatia.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.tellatia.R;

public class ChangePhoneActivity$$ViewBinder<T extends com.tellatia.activity.ChangePhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_new_phone, "field 'et_new_phone'");
    target.et_new_phone = finder.castView(view, R.id.et_new_phone, "field 'et_new_phone'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit'");
    target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
  }

  @Override public void unbind(T target) {
    target.et_new_phone = null;
    target.btn_submit = null;
  }
}
