/*
 * Connects LabelSearchActivity's nine view fields to views in its layout and releases them again.
 * bind finds each required view by id in the source and stores it on the target. unbind nulls the
 * same nine fields.
 */
package com.tellatia.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.tellatia.R;

public class LabelSearchActivity$$ViewBinder<T extends com.tellatia.activity.LabelSearchActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tv_search'");
    target.tv_search = finder.castView(view, R.id.tv_search, "field 'tv_search'");
    // rl_clear and fl_content are declared as plain View, so the found view is stored without a
    // cast.
    view = finder.findRequiredView(source, R.id.rl_clear, "field 'rl_clear'");
    target.rl_clear = view;
    view = finder.findRequiredView(source, R.id.fl_content, "field 'fl_content'");
    target.fl_content = view;
    view = finder.findRequiredView(source, R.id.btn_locate, "field 'btn_locate'");
    target.btn_locate = finder.castView(view, R.id.btn_locate, "field 'btn_locate'");
    view = finder.findRequiredView(source, R.id.fiv_back, "field 'fiv_back'");
    target.fiv_back = finder.castView(view, R.id.fiv_back, "field 'fiv_back'");
    // The view with id pb_label goes into the field mProgressBar, and error messages name the
    // field rather than the id.
    view = finder.findRequiredView(source, R.id.pb_label, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.pb_label, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.ll_search_bar, "field 'll_search_bar'");
    target.ll_search_bar = finder.castView(view, R.id.ll_search_bar, "field 'll_search_bar'");
    view = finder.findRequiredView(source, R.id.ll_search_hint, "field 'll_search_hint'");
    target.ll_search_hint = finder.castView(view, R.id.ll_search_hint, "field 'll_search_hint'");
  }

  /**
   * Each field set in bind is cleared here. A field added to bind needs a matching line in unbind,
   * or the activity keeps holding that view.
   */
  @Override public void unbind(T target) {
    target.et_search = null;
    target.tv_search = null;
    target.rl_clear = null;
    target.fl_content = null;
    target.btn_locate = null;
    target.fiv_back = null;
    target.mProgressBar = null;
    target.ll_search_bar = null;
    target.ll_search_hint = null;
  }
}
