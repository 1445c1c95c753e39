/*
 * Wires the frequency screen's status text, seek bar, update-now button and save button into the
 * activity's fields by resource id, and clears all four on unbind.
 */
package com.tellatia.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.tellatia.R;

// Generated code from Butter Knife. Do not modify!
public class FrequencySetActivity$$ViewBinder<T extends FrequencySetActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required and cast to its field type; a missing id or a view of another type stops
   * binding with a message naming the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
    view = finder.findRequiredView(source, R.id.sb_set, "field 'sb_set'");
    target.sb_set = finder.castView(view, R.id.sb_set, "field 'sb_set'");
    view = finder.findRequiredView(source, R.id.btn_now, "field 'btn_now'");
    target.btn_now = finder.castView(view, R.id.btn_now, "field 'btn_now'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btn_save'");
    target.btn_save = finder.castView(view, R.id.btn_save, "field 'btn_save'");
  }

  /**
   * From here on the activity's four view fields are null until they are bound again.
   */
  @Override public void unbind(T target) {
    target.tv_status = null;
    target.sb_set = null;
    target.btn_now = null;
    target.btn_save = null;
  }
}
