/*
 * Binds SmateSearchAdapter.ViewHolder's title and subtitle views by id when ButterKnife.bind runs;
 * unbind sets both fields back to null.
 */
package com.tellatia.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.tellatia.R;

public class SmateSearchAdapter$ViewHolder$$ViewBinder<T extends SmateSearchAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Throws when the row layout lacks the id, naming the field in the message.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_sub_title, "field 'tv_sub_title'");
    target.tv_sub_title = finder.castView(view, R.id.tv_sub_title, "field 'tv_sub_title'");
  }

  @Override public void unbind(T target) {
    target.tv_title = null;
    target.tv_sub_title = null;
  }
}
