/*
 * Assigns the sub-menu screen's list view and its two loading indicators from the layout when
 * ButterKnife.bind runs, and nulls them on unbind. Each lookup is required, so bind fails and
 * names the quoted field if an id is missing from the layout.
 */
package com.tellatia.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.tellatia.R;

public class SubMenuActivity$$ViewBinder<T extends SubMenuActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_main, "field 'lv_main'");
    target.lv_main = finder.castView(view, R.id.lv_main, "field 'lv_main'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pb_loading'");
    target.pb_loading = finder.castView(view, R.id.pb_loading, "field 'pb_loading'");
    view = finder.findRequiredView(source, R.id.pw_loading, "field 'pw_loading'");
    target.pw_loading = finder.castView(view, R.id.pw_loading, "field 'pw_loading'");
  }

  @Override public void unbind(T target) {
    target.lv_main = null;
    target.pb_loading = null;
    target.pw_loading = null;
  }
}
