/*
 * Binds MergeFragment's merge list, start button and loading views from the inflated layout by id,
 * and clears those five fields on unbind. MergeFragment reaches these methods by calling
 * ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView.
 */
package com.tellatia.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.tellatia.R;

public class MergeFragment$$ViewBinder<T extends MergeFragment> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_merge, "field 'lv_merge'");
    target.lv_merge = finder.castView(view, R.id.lv_merge, "field 'lv_merge'");
    view = finder.findRequiredView(source, R.id.btn_start, "field 'btn_start'");
    target.btn_start = finder.castView(view, R.id.btn_start, "field 'btn_start'");
    view = finder.findRequiredView(source, R.id.tv_loading, "field 'tv_loading'");
    target.tv_loading = finder.castView(view, R.id.tv_loading, "field 'tv_loading'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pb_loading'");
    target.pb_loading = finder.castView(view, R.id.pb_loading, "field 'pb_loading'");
    // The view is cast to the field's LinearLayout type, so the layout element with this id must
    // be a LinearLayout or a subclass of it.
    view = finder.findRequiredView(source, R.id.fl_loading, "field 'fl_loading'");
    target.fl_loading = finder.castView(view, R.id.fl_loading, "field 'fl_loading'");
  }

  @Override public void unbind(T target) {
    target.lv_merge = null;
    target.btn_start = null;
    target.tv_loading = null;
    target.pb_loading = null;
    target.fl_loading = null;
  }
}
