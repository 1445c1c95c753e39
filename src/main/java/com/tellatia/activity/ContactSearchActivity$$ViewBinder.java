/*
 * Wires the contact search screen's back icon, search field, contact list and delete icon into the
 * activity's fields by resource id, and clears the same four fields on unbind. Each view is looked
 * up in the given source and cast to the field's declared type before it is assigned.
 */
package com.tellatia.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.tellatia.R;

// Generated code from Butter Knife. Do not modify!
public class ContactSearchActivity$$ViewBinder<T extends ContactSearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout without one of these ids, or with a view of another
   * type, stops binding at that view; the quoted field name is what the failure message shows.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fiv_back, "field 'fiv_back'");
    target.fiv_back = finder.castView(view, R.id.fiv_back, "field 'fiv_back'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.lv_contact, "field 'lv_contact'");
    target.lv_contact = finder.castView(view, R.id.lv_contact, "field 'lv_contact'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'iv_delete'");
    target.iv_delete = finder.castView(view, R.id.iv_delete, "field 'iv_delete'");
  }

  /**
   * After this, any use of the four view fields hits null until the activity is bound again.
   */
  @Override public void unbind(T target) {
    target.fiv_back = null;
    target.et_search = null;
    target.lv_contact = null;
    target.iv_delete = null;
  }
}
