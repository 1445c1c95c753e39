/*
 * ButterKnife binder for ValidatePhoneActivity. bind looks up each of the four view ids with
 * findRequiredView, which fails when the layout lacks that view, then casts each view into its
 * target field. unbind clears the same four fields so the activity no longer holds the views.
 */
package com.tellatia.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.tellatia.R;

public class ValidatePhoneActivity$$ViewBinder<T extends ValidatePhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_verify, "field 'et_verify'");
    target.et_verify = finder.castView(view, R.id.et_verify, "field 'et_verify'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btn_next'");
    target.btn_next = finder.castView(view, R.id.btn_next, "field 'btn_next'");
    view = finder.findRequiredView(source, R.id.tv_verify, "field 'tv_verify' and method 'onVerifyButtonClick'");
    target.tv_verify = finder.castView(view, R.id.tv_verify, "field 'tv_verify'");
    // Only tv_verify gets a listener here; its clicks go to a VerifyButtonClickListener built from
    // this binder and the target.
    view.setOnClickListener(
      new VerifyButtonClickListener(this, target)
    );
  }

  @Override public void unbind(T target) {
    target.et_phone = null;
    target.et_verify = null;
    target.btn_next = null;
    target.tv_verify = null;
  }
}
