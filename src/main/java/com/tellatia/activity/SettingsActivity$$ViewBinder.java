/*
 * Fills the three text views of the settings screen from the layout when ButterKnife.bind runs,
 * and sets them back to null on unbind. Each view is required, so a missing id makes bind fail and
 * name the field.
 */
package com.tellatia.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.tellatia.R;

public class SettingsActivity$$ViewBinder<T extends SettingsActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_index, "field 'tv_index'");
    target.tv_index = finder.castView(view, R.id.tv_index, "field 'tv_index'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tv_location'");
    target.tv_location = finder.castView(view, R.id.tv_location, "field 'tv_location'");
    view = finder.findRequiredView(source, R.id.tv_update, "field 'tv_update'");
    target.tv_update = finder.castView(view, R.id.tv_update, "field 'tv_update'");
  }

  /**
   * After unbind these fields are null and must not be used until bind runs again.
   */
  @Override public void unbind(T target) {
    target.tv_index = null;
    target.tv_location = null;
    target.tv_update = null;
  }
}
