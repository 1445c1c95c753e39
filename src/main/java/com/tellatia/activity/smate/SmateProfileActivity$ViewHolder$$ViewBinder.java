/*
 * Binds the five views of one profile row into SmateProfileActivity.ViewHolder and clears them in
 * unbind. Several fields take views whose ids carry other names: iv_icon goes to fiv_icon,
 * fiv_edit to ll_send_msg, and ll_content to fiv_group_icon. Code that uses the holder must
 * therefore go by the field, not the id. Every one of these ids must exist in the inflated row.
 */
package com.tellatia.activity.smate;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.tellatia.R;

public class SmateProfileActivity$ViewHolder$$ViewBinder<T extends SmateProfileActivity.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'fiv_icon'");
    target.fiv_icon = finder.castView(view, R.id.iv_icon, "field 'fiv_icon'");
    view = finder.findRequiredView(source, R.id.fiv_edit, "field 'll_send_msg'");
    target.ll_send_msg = finder.castView(view, R.id.fiv_edit, "field 'll_send_msg'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_label, "field 'tv_label'");
    target.tv_label = finder.castView(view, R.id.tv_label, "field 'tv_label'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'fiv_group_icon'");
    target.fiv_group_icon = finder.castView(view, R.id.ll_content, "field 'fiv_group_icon'");
  }

  @Override public void unbind(T target) {
    target.fiv_icon = null;
    target.ll_send_msg = null;
    target.tv_content = null;
    target.tv_label = null;
    target.fiv_group_icon = null;
  }
}
