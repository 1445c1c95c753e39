/*
 * Binds the majors list, the loading bar and the two filter labels into the activity, and clears
 * them in unbind. The finder fails at bind time if any of the four ids is missing or has an
 * incompatible view type.
 */
package com.tellatia.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.tellatia.R;

public class SelectCollegeMajorActivity$$ViewBinder<T extends com.tellatia.activity.SelectCollegeMajorActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_majors, "field 'lv_majors'");
    target.lv_majors = finder.castView(view, R.id.lv_majors, "field 'lv_majors'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pb_loading'");
    target.pb_loading = finder.castView(view, R.id.pb_loading, "field 'pb_loading'");
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tv_area'");
    target.tv_area = finder.castView(view, R.id.tv_area, "field 'tv_area'");
    view = finder.findRequiredView(source, R.id.tv_year, "field 'tv_year'");
    target.tv_year = finder.castView(view, R.id.tv_year, "field 'tv_year'");
  }

  /**
   * After this call the activity's bound fields are null.
   */
  @Override public void unbind(T target) {
    target.lv_majors = null;
    target.pb_loading = null;
    target.tv_area = null;
    target.tv_year = null;
  }
}
