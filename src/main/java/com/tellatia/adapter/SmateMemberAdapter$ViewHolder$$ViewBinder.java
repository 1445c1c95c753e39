/*
 * Binds the three views of SmateMemberAdapter.ViewHolder. bind finds each required view by id in
 * the source and casts it into the matching field, and unbind sets the fields back to null.
 */
package com.tellatia.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.tellatia.R;

public class SmateMemberAdapter$ViewHolder$$ViewBinder<T extends SmateMemberAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw, naming the field in the message.
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_admin, "field 'tv_admin'");
    target.tv_admin = finder.castView(view, R.id.tv_admin, "field 'tv_admin'");
    view = finder.findRequiredView(source, R.id.tv_creator, "field 'tv_creator'");
    target.tv_creator = finder.castView(view, R.id.tv_creator, "field 'tv_creator'");
  }

  @Override public void unbind(T target) {
    target.tv_content = null;
    target.tv_admin = null;
    target.tv_creator = null;
  }
}
