/*
 * Copies ten views from the layout into the activity's fields in bind and clears them in unbind.
 * Each lookup goes through the finder, which fails on a missing id instead of leaving the field
 * null. The quoted field name only labels that failure. bind must run before the activity touches
 * these fields.
 */
package com.tellatia.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.tellatia.R;

public class SelectCollegeDetailActivity$$ViewBinder<T extends com.tellatia.activity.SelectCollegeDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView and castView are paired for each field. castView converts the found View to
    // the declared field type, so a layout view of a different class fails here at bind time
    // rather than later.
    view = finder.findRequiredView(source, R.id.iv_icon_college, "field 'iv_icon_college'");
    target.iv_icon_college = finder.castView(view, R.id.iv_icon_college, "field 'iv_icon_college'");
    view = finder.findRequiredView(source, R.id.tv_college_name, "field 'tv_college_name'");
    target.tv_college_name = finder.castView(view, R.id.tv_college_name, "field 'tv_college_name'");
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tv_area'");
    target.tv_area = finder.castView(view, R.id.tv_area, "field 'tv_area'");
    view = finder.findRequiredView(source, R.id.tv_985, "field 'tv_985'");
    target.tv_985 = finder.castView(view, R.id.tv_985, "field 'tv_985'");
    view = finder.findRequiredView(source, R.id.tv_211, "field 'tv_211'");
    target.tv_211 = finder.castView(view, R.id.tv_211, "field 'tv_211'");
    view = finder.findRequiredView(source, R.id.tv_2012_score, "field 'tv_2012_score'");
    target.tv_2012_score = finder.castView(view, R.id.tv_2012_score, "field 'tv_2012_score'");
    view = finder.findRequiredView(source, R.id.tv_2013_score, "field 'tv_2013_score'");
    target.tv_2013_score = finder.castView(view, R.id.tv_2013_score, "field 'tv_2013_score'");
    view = finder.findRequiredView(source, R.id.tv_2014_score, "field 'tv_2014_score'");
    target.tv_2014_score = finder.castView(view, R.id.tv_2014_score, "field 'tv_2014_score'");
    view = finder.findRequiredView(source, R.id.lv_detail, "field 'lv_detail'");
    target.lv_detail = finder.castView(view, R.id.lv_detail, "field 'lv_detail'");
    view = finder.findRequiredView(source, R.id.tv_majors, "field 'tv_majors'");
    target.tv_majors = finder.castView(view, R.id.tv_majors, "field 'tv_majors'");
  }

  /**
   * Nulls every field bound above so the activity no longer holds the view hierarchy; any field
   * read after this is null.
   */
  @Override public void unbind(T target) {
    target.iv_icon_college = null;
    target.tv_college_name = null;
    target.tv_area = null;
    target.tv_985 = null;
    target.tv_211 = null;
    target.tv_2012_score = null;
    target.tv_2013_score = null;
    target.tv_2014_score = null;
    target.lv_detail = null;
    target.tv_majors = null;
  }
}
