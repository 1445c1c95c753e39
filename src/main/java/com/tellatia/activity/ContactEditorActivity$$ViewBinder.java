/*
 * Binds ContactEditorActivity's phone container, detail container, name field, add-item button and
 * avatar image to their layout ids through ButterKnife's Finder, and nulls the same five fields on
 * unbind.
 */
package com.tellatia.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.tellatia.R;
import com.tellatia.widget.MaterialEditText;

public class ContactEditorActivity$$ViewBinder<T extends com.tellatia.activity.ContactEditorActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so every one of the five ids must exist in the editor
   * layout; castView then casts the found view to the field's declared type.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_phone, "field 'll_phone'");
    target.ll_phone = finder.<LinearLayout>castView(view, R.id.ll_phone, "field 'll_phone'");
    view = finder.findRequiredView(source, R.id.ll_detail, "field 'll_detail'");
    target.ll_detail = finder.<LinearLayout>castView(view, R.id.ll_detail, "field 'll_detail'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.<MaterialEditText>castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.btn_add_item, "field 'btn_add_item'");
    target.btn_add_item = finder.<Button>castView(view, R.id.btn_add_item, "field 'btn_add_item'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar'");
    target.iv_avatar = finder.<ImageView>castView(view, R.id.iv_avatar, "field 'iv_avatar'");
  }

  /**
   * Clears exactly the fields bound above so the activity no longer holds these views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.ll_phone = null;
    target.ll_detail = null;
    target.et_name = null;
    target.btn_add_item = null;
    target.iv_avatar = null;
  }
}
