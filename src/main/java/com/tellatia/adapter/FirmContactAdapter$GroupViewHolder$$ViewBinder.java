/*
 * Fills GroupViewHolder's four view fields from a group row and clears them again;
 * ButterKnife.bind, called in the holder's constructor, finds this class by the holder's binary
 * name plus $$ViewBinder.
 */
package com.tellatia.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.tellatia.R;

public class FirmContactAdapter$GroupViewHolder$$ViewBinder<T extends FirmContactAdapter.GroupViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView throws if the id is absent from the row, naming the field in the
    // message; castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.fiv_mark, "field 'fiv_mark'");
    target.fiv_mark = finder.castView(view, R.id.fiv_mark, "field 'fiv_mark'");
    view = finder.findRequiredView(source, R.id.tv_group_name, "field 'tv_group_name'");
    target.tv_group_name = finder.castView(view, R.id.tv_group_name, "field 'tv_group_name'");
    view = finder.findRequiredView(source, R.id.tv_group_sum, "field 'tv_group_sum'");
    target.tv_group_sum = finder.castView(view, R.id.tv_group_sum, "field 'tv_group_sum'");
    view = finder.findRequiredView(source, R.id.RelativeLayout1, "field 'RelativeLayout1'");
    target.RelativeLayout1 = finder.castView(view, R.id.RelativeLayout1, "field 'RelativeLayout1'");
  }

  /**
   * Nulling every field drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.fiv_mark = null;
    target.tv_group_name = null;
    target.tv_group_sum = null;
    target.RelativeLayout1 = null;
  }
}
