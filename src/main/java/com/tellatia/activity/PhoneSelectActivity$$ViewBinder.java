/*
 * Connects the three views that PhoneSelectActivity declares. bind looks up each required view by
 * id in the source, casts it and stores it in the matching field of the target. unbind clears
 * those fields again.
 */
package com.tellatia.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.tellatia.R;

// Generated code from Butter Knife. Do not modify!
public class PhoneSelectActivity$$ViewBinder<T extends com.tellatia.activity.PhoneSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_contact, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_contact, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.sidebar, "field 'mSideBar'");
    target.mSideBar = finder.castView(view, R.id.sidebar, "field 'mSideBar'");
    view = finder.findRequiredView(source, R.id.tv_dialog, "field 'mDialog'");
    target.mDialog = finder.castView(view, R.id.tv_dialog, "field 'mDialog'");
  }

  /**
   * Nulls the fields so the activity no longer holds its views. bind must run again before the
   * fields are read.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.mSideBar = null;
    target.mDialog = null;
  }
}
