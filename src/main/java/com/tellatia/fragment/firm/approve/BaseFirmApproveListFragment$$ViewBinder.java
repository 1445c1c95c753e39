/*
 * Attaches BaseFirmApproveListFragment, or a subclass, to its layout. bind finds the lv_items view
 * in the source, casts it to PullToRefreshListView and assigns the field, and unbind sets that
 * field back to null.
 */
package com.tellatia.fragment.firm.approve;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tellatia.R;

public class BaseFirmApproveListFragment$$ViewBinder<T extends BaseFirmApproveListFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_items, "field 'lv_items'");
    target.lv_items = finder.castView(view, R.id.lv_items, "field 'lv_items'");
  }

  @Override public void unbind(T target) {
    target.lv_items = null;
  }
}
