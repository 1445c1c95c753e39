/*
 * Butter Knife binder for the class main screen. bind copies seven views onto the activity's
 * fields and attaches an item-click listener to the classmate list, and unbind nulls the fields
 * again.
 */
package com.tellatia.activity.smate;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.tellatia.R;

public class SmateMainActivity$$ViewBinder<T extends SmateMainActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    target.ll_my_class = finder.castView((View) finder.findRequiredView(source, R.id.ll_my_class, "field 'll_my_class'"), R.id.ll_my_class, "field 'll_my_class'");
    target.ll_search = finder.castView((View) finder.findRequiredView(source, R.id.ll_search, "field 'll_search'"), R.id.ll_search, "field 'll_search'");
    target.ll_my_profile = finder.castView((View) finder.findRequiredView(source, R.id.ll_my_profile, "field 'll_my_profile'"), R.id.ll_my_profile, "field 'll_my_profile'");
    // The field tv_class_name is filled from the view whose id is R.id.tv_joined, so the field
    // name does not match the layout id.
    target.tv_class_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_joined, "field 'tv_class_name'"), R.id.tv_joined, "field 'tv_class_name'");
    View view;
    // One lookup serves both the field and the click handler, and the description names both so
    // that a missing view reports each of them.
    view = finder.findRequiredView(source, R.id.lv_classmates, "field 'lv_classmates' and method 'onClazzMateClick'");
    // The same view found above is cast to the list field's type.
    target.lv_classmates = finder.castView(view, R.id.lv_classmates, "field 'lv_classmates'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the tapped row's position, p2, is passed on; the parent, the row view and the row
        // id are ignored.
        target.onClazzMateClick(p2);
      }
    });
    target.pb_wheel = finder.castView((View) finder.findRequiredView(source, R.id.pb_wheel, "field 'pb_wheel'"), R.id.pb_wheel, "field 'pb_wheel'");
    target.rl_clazz_name = finder.castView((View) finder.findRequiredView(source, R.id.rl_clazz_name, "field 'rl_clazz_name'"), R.id.rl_clazz_name, "field 'rl_clazz_name'");
  }

  @Override
  public void unbind(T target) {
    // The seven fields set in bind are nulled here.
    target.ll_my_class = null;
    target.ll_search = null;
    target.ll_my_profile = null;
    target.tv_class_name = null;
    target.lv_classmates = null;
    target.pb_wheel = null;
    target.rl_clazz_name = null;
  }
}
