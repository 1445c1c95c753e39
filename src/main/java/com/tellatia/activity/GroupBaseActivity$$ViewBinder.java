/*
 * Binds the group screen's drawer layout and group list to the activity's mDrawerLayout and
 * mListView fields, and clears both on unbind.
 */
package com.tellatia.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.tellatia.R;

// Generated code from Butter Knife. Do not modify!
public class GroupBaseActivity$$ViewBinder<T extends GroupBaseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Both views are required; a missing id or a mismatched type stops binding with a message that
   * names the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.lv_group, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_group, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mDrawerLayout = null;
    target.mListView = null;
  }
}
