/*
 * Wires the leave-approval screen's annotated view fields to views in its layout for ButterKnife.
 * bind looks up each id as a required view and casts it to the field's declared type, and unbind
 * clears the same five fields. Binding must come after the layout is inflated.
 */
package com.tellatia.activity.firm.approve;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.tellatia.R;

public class FirmApproveAddLeaveActivity$$ViewBinder<T extends FirmApproveAddLeaveActivity> implements ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing any of these ids fails here with the quoted field
   * name in the error, rather than leaving that field null.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sp_leave_type, "field 'sp_leave_type'");
    target.sp_leave_type = finder.castView(view, R.id.sp_leave_type, "field 'sp_leave_type'");
    view = finder.findRequiredView(source, R.id.tv_start, "field 'tv_start'");
    target.tv_start = finder.castView(view, R.id.tv_start, "field 'tv_start'");
    view = finder.findRequiredView(source, R.id.tv_end, "field 'tv_end'");
    target.tv_end = finder.castView(view, R.id.tv_end, "field 'tv_end'");
    view = finder.findRequiredView(source, R.id.et_description, "field 'et_description'");
    target.et_description = finder.castView(view, R.id.et_description, "field 'et_description'");
    view = finder.findRequiredView(source, R.id.sp_dept, "field 'sp_dept'");
    target.sp_dept = finder.castView(view, R.id.sp_dept, "field 'sp_dept'");
  }

  /**
   * Clearing the fields drops the activity's references to its views once they are unbound.
   */
  @Override public void unbind(T target) {
    target.sp_leave_type = null;
    target.tv_start = null;
    target.tv_end = null;
    target.et_description = null;
    target.sp_dept = null;
  }
}
