/*
 * Copies the four views the results screen needs from its layout into the activity's fields when
 * ButterKnife.bind runs, and clears them again on unbind. Each lookup is required, so a layout
 * without one of these ids fails at bind time, and the quoted field name appears in the message.
 */
package com.tellatia.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.tellatia.R;

public class SelectCollegeResultActivity$$ViewBinder<T extends SelectCollegeResultActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    // The field tv_spinner_area is filled from the view with id tv_area, and tv_risk is filled
    // from tv_year below, so field names and ids differ here.
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tv_spinner_area'");
    target.tv_spinner_area = finder.castView(view, R.id.tv_area, "field 'tv_spinner_area'");
    view = finder.findRequiredView(source, R.id.tv_year, "field 'tv_risk'");
    target.tv_risk = finder.castView(view, R.id.tv_year, "field 'tv_risk'");
    view = finder.findRequiredView(source, R.id.lv_search_result, "field 'lv_search_result'");
    target.lv_search_result = finder.castView(view, R.id.lv_search_result, "field 'lv_search_result'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pb_loading'");
    target.pb_loading = finder.castView(view, R.id.pb_loading, "field 'pb_loading'");
  }

  @Override public void unbind(T target) {
    target.tv_spinner_area = null;
    target.tv_risk = null;
    target.lv_search_result = null;
    target.pb_loading = null;
  }
}
