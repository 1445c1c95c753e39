/*
 * Fills the five view fields of a ContactAddActivity from its layout and nulls them all on unbind.
 * The group row ll_group is stored as a plain View with no cast, while the other four are cast to
 * their declared field types. Every lookup is required, so a layout missing any id fails during
 * bind.
 */
package com.tellatia.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.tellatia.R;

public class ContactAddActivity$$ViewBinder<T extends com.tellatia.activity.ContactAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_input_item_container, "field 'll_input_item_container'");
    target.ll_input_item_container = finder.castView(view, R.id.ll_input_item_container, "field 'll_input_item_container'");
    view = finder.findRequiredView(source, R.id.tv_group, "field 'tv_group'");
    target.tv_group = finder.castView(view, R.id.tv_group, "field 'tv_group'");
    view = finder.findRequiredView(source, R.id.btn_add_item, "field 'btn_add_item'");
    target.btn_add_item = finder.castView(view, R.id.btn_add_item, "field 'btn_add_item'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit'");
    target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
    view = finder.findRequiredView(source, R.id.ll_group, "field 'll_group'");
    target.ll_group = view;
  }

  @Override public void unbind(T target) {
    target.ll_input_item_container = null;
    target.tv_group = null;
    target.btn_add_item = null;
    target.btn_submit = null;
    target.ll_group = null;
  }
}
