/*
 * Binds ContactDetailActivity's materialViewPager field to the view with id R.id.materialViewPager
 * through ButterKnife's Finder, and clears the field again on unbind.
 */
package com.tellatia.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.github.florent37.materialviewpager.MaterialViewPager;
import com.tellatia.R;

public class ContactDetailActivity$$ViewBinder<T extends com.tellatia.activity.ContactDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView treats the view as mandatory and uses the quoted field name when reporting
    // that it is missing, so the layout must contain this id.
    view = finder.findRequiredView(source, R.id.materialViewPager, "field 'materialViewPager'");
    target.materialViewPager = finder.<MaterialViewPager>castView(view, R.id.materialViewPager, "field 'materialViewPager'");
  }

  @Override public void unbind(T target) {
    target.materialViewPager = null;
  }
}
