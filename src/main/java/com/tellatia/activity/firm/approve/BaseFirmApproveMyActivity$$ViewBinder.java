/*
 * Attaches BaseFirmApproveMyActivity's seven view fields by resource ID in bind and sets all seven
 * back to null in unbind. Each view is required and is cast to the field's declared type. Three
 * fields use IDs that differ from their names: btn_approve uses btn_find_approved, fl_shadow uses
 * fl_mask, and mListView uses lv_items.
 */
package com.tellatia.activity.firm.approve;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.tellatia.R;

public class BaseFirmApproveMyActivity$$ViewBinder<T extends BaseFirmApproveMyActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, T target, Object source) {
    target.btn_add_approve = finder.castView((View) finder.findRequiredView(source, R.id.btn_add_approve, "field 'btn_add_approve'"), R.id.btn_add_approve, "field 'btn_add_approve'");
    target.btn_approve = finder.castView((View) finder.findRequiredView(source, R.id.btn_find_approved, "field 'btn_approve'"), R.id.btn_find_approved, "field 'btn_approve'");
    target.fam_menu = finder.castView((View) finder.findRequiredView(source, R.id.fam_menu, "field 'fam_menu'"), R.id.fam_menu, "field 'fam_menu'");
    target.fl_shadow = finder.castView((View) finder.findRequiredView(source, R.id.fl_mask, "field 'fl_shadow'"), R.id.fl_mask, "field 'fl_shadow'");
    target.btn_add = finder.castView((View) finder.findRequiredView(source, R.id.btn_add, "field 'btn_add'"), R.id.btn_add, "field 'btn_add'");
    target.v_empty = finder.castView((View) finder.findRequiredView(source, R.id.v_empty, "field 'v_empty'"), R.id.v_empty, "field 'v_empty'");
    target.mListView = finder.castView((View) finder.findRequiredView(source, R.id.lv_items, "field 'mListView'"), R.id.lv_items, "field 'mListView'");
  }

  /**
   * Must null exactly the fields that bind sets. A field added to one method needs adding to the
   * other.
   */
  @Override public void unbind(T target) {
    target.btn_add_approve = null;
    target.btn_approve = null;
    target.fam_menu = null;
    target.fl_shadow = null;
    target.btn_add = null;
    target.v_empty = null;
    target.mListView = null;
  }
}
