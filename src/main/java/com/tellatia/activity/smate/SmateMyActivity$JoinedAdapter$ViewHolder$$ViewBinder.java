/*
 * Binds the tv_content text view of one joined-list row into its ViewHolder, and unbind clears it
 * again; bind fails if the row layout has no such id.
 */
package com.tellatia.activity.smate;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.tellatia.R;

public class SmateMyActivity$JoinedAdapter$ViewHolder$$ViewBinder<T extends SmateMyActivity.JoinedAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
  }

  @Override public void unbind(T target) {
    target.tv_content = null;
  }
}
