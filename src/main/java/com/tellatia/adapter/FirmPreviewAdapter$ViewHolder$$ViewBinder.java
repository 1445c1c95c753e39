/*
 * Fills ViewHolder's three view fields from a preview row and clears them again; ButterKnife.bind
 * in the holder's constructor finds this class by the holder's binary name plus $$ViewBinder.
 */
package com.tellatia.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.tellatia.R;

public class FirmPreviewAdapter$ViewHolder$$ViewBinder<T extends FirmPreviewAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView throws if the id is absent, naming the field; castView casts the view
    // to the field's type.
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
    target.iv_icon = finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_sub_title, "field 'tv_sub_title'");
    target.tv_sub_title = finder.castView(view, R.id.tv_sub_title, "field 'tv_sub_title'");
  }

  @Override public void unbind(T target) {
    target.iv_icon = null;
    target.tv_content = null;
    target.tv_sub_title = null;
  }
}
