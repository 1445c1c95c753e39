/*
 * Binds the group selection list to the activity's mListView field and sets it back to null on
 * unbind; the lookup is required, so a layout without lv_group stops binding.
 */
package com.tellatia.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.tellatia.R;

// Generated code from Butter Knife. Do not modify!
public class GroupSelectActivity$$ViewBinder<T extends GroupSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_group, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_group, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
