/*
 * Fills ChildViewHolder's five view fields from a child row and clears them again;
 * ButterKnife.bind, called in the holder's constructor, finds this class by the holder's binary
 * name plus $$ViewBinder.
 */
package com.tellatia.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.tellatia.R;

public class FirmContactAdapter$ChildViewHolder$$ViewBinder<T extends FirmContactAdapter.ChildViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView throws if the id is absent from the row, naming the field in the
    // message; castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.civ_avatar, "field 'civ_avatar'");
    target.civ_avatar = finder.castView(view, R.id.civ_avatar, "field 'civ_avatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_sub_text, "field 'tv_sub_text'");
    target.tv_sub_text = finder.castView(view, R.id.tv_sub_text, "field 'tv_sub_text'");
    view = finder.findRequiredView(source, R.id.iv_is_self, "field 'iv_is_self'");
    target.iv_is_self = finder.castView(view, R.id.iv_is_self, "field 'iv_is_self'");
    view = finder.findRequiredView(source, R.id.tv_manager, "field 'tv_manager'");
    target.tv_manager = finder.castView(view, R.id.tv_manager, "field 'tv_manager'");
  }

  /**
   * Nulling every field drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.civ_avatar = null;
    target.tv_name = null;
    target.tv_sub_text = null;
    target.iv_is_self = null;
    target.tv_manager = null;
  }
}
