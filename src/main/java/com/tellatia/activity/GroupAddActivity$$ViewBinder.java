package com.tellatia.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.tellatia.R;

public class GroupAddActivity$$ViewBinder<T extends com.tellatia.activity.GroupAddActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.btn_save, "method 'addGroup'");
    view.setOnClickListener(new GroupAddClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.et_name = null;
  }
}
