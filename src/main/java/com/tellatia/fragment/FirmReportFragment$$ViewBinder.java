/*
 * ButterKnife view binder that stores the required pull-to-refresh report list in
 * FirmReportFragment's field on bind and nulls that field on unbind.
 */
package com.tellatia.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.tellatia.R;

public class FirmReportFragment$$ViewBinder<T extends FirmReportFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    target.lv_report = finder.castView((View) finder.findRequiredView(source, R.id.lv_report, "field 'lv_report'"), R.id.lv_report, "field 'lv_report'");
  }

  @Override public void unbind(final T target) {
    target.lv_report = null;
  }
}
