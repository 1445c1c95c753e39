/*
 * ButterKnife binder for WebActivity. bind finds the web view, the smooth progress bar and the
 * progress wheel by id with findRequiredView, then casts each into its target field. unbind sets
 * the same three fields back to null. No listeners are attached.
 */
package com.tellatia.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.tellatia.R;

public class WebActivity$$ViewBinder<T extends WebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.pb_label, "field 'pb_label'");
    target.pb_label = finder.castView(view, R.id.pb_label, "field 'pb_label'");
    view = finder.findRequiredView(source, R.id.progress_wheel, "field 'progressWheel'");
    target.progressWheel = finder.castView(view, R.id.progress_wheel, "field 'progressWheel'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
    target.pb_label = null;
    target.progressWheel = null;
  }
}
