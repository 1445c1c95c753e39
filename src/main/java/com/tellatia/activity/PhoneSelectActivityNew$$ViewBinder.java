/*
 * Connects PhoneSelectActivityNew's list, letter dialog, sidebar and confirm button by id, storing
 * each cast view in the target's field. It also sends clicks on the confirm button to the target's
 * confirmSelect method.
 */
package com.tellatia.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tellatia.R;

// Generated code from Butter Knife. Do not modify!
public class PhoneSelectActivityNew$$ViewBinder<T extends com.tellatia.activity.PhoneSelectActivityNew> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_contact, "field 'lv_contact'");
    target.lv_contact = finder.castView(view, R.id.lv_contact, "field 'lv_contact'");
    view = finder.findRequiredView(source, R.id.tv_dialog, "field 'tv_dialog'");
    target.tv_dialog = finder.castView(view, R.id.tv_dialog, "field 'tv_dialog'");
    view = finder.findRequiredView(source, R.id.sidebar, "field 'sidebar'");
    target.sidebar = finder.castView(view, R.id.sidebar, "field 'sidebar'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'confirmSelect'");
    target.btn_confirm = finder.castView(view, R.id.btn_confirm, "field 'btn_confirm'");
    // Uses ButterKnife's DebouncingOnClickListener, so the click reaches confirmSelect through
    // doClick rather than onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.confirmSelect();
        }
      });
  }

  /**
   * Clears the four view fields; the click listener stays set on the button view itself.
   */
  @Override public void unbind(T target) {
    target.lv_contact = null;
    target.tv_dialog = null;
    target.sidebar = null;
    target.btn_confirm = null;
  }
}
