/*
 * Binds FirmActivityOld's list, drawer and progress-bar fields to their views by resource id, and
 * clears them again. bind finds each required view in source and casts it to the field's type,
 * failing with the quoted field name if the view is absent. unbind sets all three fields back to
 * null.
 */
package com.tellatia.activity.firm;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.tellatia.R;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public class FirmActivityOld$$ViewBinder<T extends com.tellatia.activity.firm.FirmActivityOld> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_firm, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_firm, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.pb_firm, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.pb_firm, "field 'mProgressBar'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.mDrawerLayout = null;
    target.mProgressBar = null;
  }
}
