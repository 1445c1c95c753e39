/*
 * Wires the trip-approval screen's five annotated fields to views in its layout. bind looks up
 * each id as a required view and casts it to the field's type, and unbind sets the same fields
 * back to null. Binding has to come after the layout is inflated.
 */
package com.tellatia.activity.firm.approve;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.tellatia.R;

public class FirmApproveAddTripActivity$$ViewBinder<T extends FirmApproveAddTripActivity> implements ViewBinder<T> {
  /**
   * A missing id makes the required lookup fail with the quoted field name in the error, rather
   * than leaving that field null.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_destination, "field 'et_destination'");
    target.et_destination = finder.castView(view, R.id.et_destination, "field 'et_destination'");
    view = finder.findRequiredView(source, R.id.tv_depart, "field 'tv_depart'");
    target.tv_depart = finder.castView(view, R.id.tv_depart, "field 'tv_depart'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tv_back'");
    target.tv_back = finder.castView(view, R.id.tv_back, "field 'tv_back'");
    view = finder.findRequiredView(source, R.id.et_description, "field 'et_description'");
    target.et_description = finder.castView(view, R.id.et_description, "field 'et_description'");
    view = finder.findRequiredView(source, R.id.sp_dept, "field 'sp_dept'");
    target.sp_dept = finder.castView(view, R.id.sp_dept, "field 'sp_dept'");
  }

  /**
   * Nulls each field so the activity keeps no references to its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.et_destination = null;
    target.tv_depart = null;
    target.tv_back = null;
    target.et_description = null;
    target.sp_dept = null;
  }
}
