/*
 * Binds the eight view fields of SmateManageActivity from its layout by resource id, and routes
 * item clicks on the two member lists to the activity's handlers. bind must run after the layout
 * is set. unbind nulls the same fields again.
 */
package com.tellatia.activity.smate;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.tellatia.R;

public class SmateManageActivity$$ViewBinder<T extends com.tellatia.activity.smate.SmateManageActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field in that failure.
    view = finder.findRequiredView(source, R.id.pb_line, "field 'pb_line'");
    target.pb_line = finder.castView(view, R.id.pb_line, "field 'pb_line'");
    view = finder.findRequiredView(source, R.id.pb_wheel, "field 'pb_wheel'");
    target.pb_wheel = finder.castView(view, R.id.pb_wheel, "field 'pb_wheel'");
    view = finder.findRequiredView(source, R.id.tv_joined, "field 'tv_joined'");
    target.tv_joined = finder.castView(view, R.id.tv_joined, "field 'tv_joined'");
    // One lookup serves two purposes: the view is cast into the field and also receives the click
    // listener, so the description names both.
    view = finder.findRequiredView(source, R.id.lv_joined, "field 'lv_joined' and method 'onJoinedClick'");
    target.lv_joined = finder.castView(view, R.id.lv_joined, "field 'lv_joined'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the row position p2 is forwarded; the clicked view, the parent and the row id are
          // ignored.
          target.onJoinedClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_on_checking, "field 'tv_on_checking'");
    target.tv_on_checking = finder.castView(view, R.id.tv_on_checking, "field 'tv_on_checking'");
    view = finder.findRequiredView(source, R.id.lv_on_checking, "field 'lv_on_checking' and method 'onCheckingClick'");
    target.lv_on_checking = finder.castView(view, R.id.lv_on_checking, "field 'lv_on_checking'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onCheckingClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_smate_list, "field 'll_smate_list'");
    target.ll_smate_list = finder.castView(view, R.id.ll_smate_list, "field 'll_smate_list'");
    view = finder.findRequiredView(source, R.id.sv_main, "field 'sv_main'");
    target.sv_main = finder.castView(view, R.id.sv_main, "field 'sv_main'");
  }

  /**
   * Each field set in bind is nulled here, so the activity stops holding references to the views.
   */
  @Override public void unbind(T target) {
    target.pb_line = null;
    target.pb_wheel = null;
    target.tv_joined = null;
    target.lv_joined = null;
    target.lv_on_checking = null;
    target.tv_on_checking = null;
    target.ll_smate_list = null;
    target.sv_main = null;
  }
}
