/*
 * Binds the detail fragment's eight view fields by looking each id up in the source view and
 * casting it to the field's type, and sets the same eight fields back to null on unbind. Every
 * lookup is required, so a layout that lacks any of these ids fails at bind time, and the quoted
 * field name appears in the error message.
 */
package com.tellatia.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.tellatia.R;

public class ContactDetailFragment$$ViewBinder<T extends ContactDetailFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_phone, "field 'll_phone'");
    target.ll_phone = finder.castView(view, R.id.ll_phone, "field 'll_phone'");
    view = finder.findRequiredView(source, R.id.ll_black, "field 'll_black'");
    target.ll_black = finder.castView(view, R.id.ll_black, "field 'll_black'");
    view = finder.findRequiredView(source, R.id.ll_detail, "field 'll_detail'");
    target.ll_detail = finder.castView(view, R.id.ll_detail, "field 'll_detail'");
    view = finder.findRequiredView(source, R.id.tv_group, "field 'tv_group'");
    target.tv_group = finder.castView(view, R.id.tv_group, "field 'tv_group'");
    view = finder.findRequiredView(source, R.id.ll_group, "field 'll_group'");
    target.ll_group = finder.castView(view, R.id.ll_group, "field 'll_group'");
    // fiv_group_icon is looked up under the ll_content id, matching the @Bind annotation on that
    // field in the fragment.
    view = finder.findRequiredView(source, R.id.ll_content, "field 'fiv_group_icon'");
    target.fiv_group_icon = finder.castView(view, R.id.ll_content, "field 'fiv_group_icon'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
  }

  /**
   * Only the fragment's references are cleared; listeners that the fragment attached to these
   * views stay in place.
   */
  @Override public void unbind(T target) {
    target.ll_phone = null;
    target.ll_black = null;
    target.ll_detail = null;
    target.tv_group = null;
    target.ll_group = null;
    target.fiv_group_icon = null;
    target.ll_root = null;
    target.head = null;
  }
}
