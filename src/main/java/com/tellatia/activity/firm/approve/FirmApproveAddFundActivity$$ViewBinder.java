/*
 * Binds FirmApproveAddFundActivity's title, cost and description text fields and its department
 * spinner by resource ID. Each view is required and is cast to its field type, and unbind nulls
 * all four.
 */
package com.tellatia.activity.firm.approve;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.tellatia.R;

public class FirmApproveAddFundActivity$$ViewBinder<T extends FirmApproveAddFundActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, T target, Object source) {
    target.et_title = finder.castView((View) finder.findRequiredView(source, R.id.et_title, "field 'et_title'"), R.id.et_title, "field 'et_title'");
    target.et_cost = finder.castView((View) finder.findRequiredView(source, R.id.et_cost, "field 'et_cost'"), R.id.et_cost, "field 'et_cost'");
    target.et_description = finder.castView((View) finder.findRequiredView(source, R.id.et_description, "field 'et_description'"), R.id.et_description, "field 'et_description'");
    target.sp_dept = finder.castView((View) finder.findRequiredView(source, R.id.sp_dept, "field 'sp_dept'"), R.id.sp_dept, "field 'sp_dept'");
  }

  /**
   * Must clear the same four fields that bind sets, so the activity no longer references its
   * views.
   */
  @Override public void unbind(T target) {
    target.et_title = null;
    target.et_cost = null;
    target.et_description = null;
    target.sp_dept = null;
  }
}
