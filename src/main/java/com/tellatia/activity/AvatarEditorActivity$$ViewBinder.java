/*
 * Binds the six views AvatarEditorActivity uses. bind finds each by id as a required view, so a
 * layout missing any of them fails at bind time with the given field description, then casts it
 * into the matching target field. unbind sets all six fields back to null so the activity stops
 * referencing its views.
 */
package com.tellatia.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.tellatia.R;

public class AvatarEditorActivity$$ViewBinder<T extends AvatarEditorActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progress_wheel, "field 'progress_wheel'");
    target.progress_wheel = finder.castView(view, R.id.progress_wheel, "field 'progress_wheel'");
    view = finder.findRequiredView(source, R.id.ll_upload, "field 'll_upload'");
    target.ll_upload = finder.castView(view, R.id.ll_upload, "field 'll_upload'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar'");
    target.iv_avatar = finder.castView(view, R.id.iv_avatar, "field 'iv_avatar'");
    view = finder.findRequiredView(source, R.id.tv_camera, "field 'tv_camera'");
    target.tv_camera = finder.castView(view, R.id.tv_camera, "field 'tv_camera'");
    view = finder.findRequiredView(source, R.id.tv_select, "field 'tv_select'");
    target.tv_select = finder.castView(view, R.id.tv_select, "field 'tv_select'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel'");
    target.tv_cancel = finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
  }

  /**
   * Clears exactly the fields bind filled; a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.progress_wheel = null;
    target.ll_upload = null;
    target.iv_avatar = null;
    target.tv_camera = null;
    target.tv_select = null;
    target.tv_cancel = null;
  }
}
