/*
 * Binds the detail screen's phone and detail containers, collapsing toolbar, toolbar, app bar and
 * progress wheel to their views by id, and clears them on unbind. bind finds each required view in
 * source and casts it to the field's declared type, failing with the quoted field name when a view
 * is absent. The app-bar field is itself named view, the same as the local variable reused for
 * every lookup. In these lines target.view is the field and a bare view is the local. unbind nulls
 * all six fields.
 */
package com.tellatia.activity.firm;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.tellatia.R;
import com.pnikosis.materialishprogress.ProgressWheel;

public class FirmContactDetailActivity$$ViewBinder<T extends com.tellatia.activity.firm.FirmContactDetailActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_phone, "field 'll_phone'");
    target.ll_phone = finder.castView(view, R.id.ll_phone, "field 'll_phone'");
    view = finder.findRequiredView(source, R.id.ll_detail, "field 'll_detail'");
    target.ll_detail = finder.castView(view, R.id.ll_detail, "field 'll_detail'");
    view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
    target.collapsingToolbar = finder.castView(view, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.abl_view, "field 'view'");
    target.view = finder.castView(view, R.id.abl_view, "field 'view'");
    view = finder.findRequiredView(source, R.id.progress_wheel, "field 'progress_wheel'");
    target.progress_wheel = finder.castView(view, R.id.progress_wheel, "field 'progress_wheel'");
  }

  @Override public void unbind(T target) {
    target.ll_phone = null;
    target.ll_detail = null;
    target.collapsingToolbar = null;
    target.toolbar = null;
    target.view = null;
    target.progress_wheel = null;
  }
}
