/*
 * ButterKnife view binder for FirmReportResultFragment that resolves the progress wheel, the
 * pull-to-refresh report list and the empty-state text view. Each is a required view, so a missing
 * ID fails with an error naming its field.
 */
package com.tellatia.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.tellatia.R;

public class FirmReportResultFragment$$ViewBinder<T extends FirmReportResultFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    target.progress_wheel = finder.castView((View) finder.findRequiredView(source, R.id.progress_wheel, "field 'progress_wheel'"), R.id.progress_wheel, "field 'progress_wheel'");
    target.lv_report = finder.castView((View) finder.findRequiredView(source, R.id.lv_report, "field 'lv_report'"), R.id.lv_report, "field 'lv_report'");
    target.tv_empty = finder.castView((View) finder.findRequiredView(source, R.id.tv_empty, "field 'tv_empty'"), R.id.tv_empty, "field 'tv_empty'");
  }

  /**
   * Clearing all three references lets the fragment test lv_report for null to tell whether its
   * view is still attached.
   */
  @Override public void unbind(final T target) {
    target.progress_wheel = null;
    target.lv_report = null;
    target.tv_empty = null;
  }
}
