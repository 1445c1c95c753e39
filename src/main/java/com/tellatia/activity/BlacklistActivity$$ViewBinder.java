package com.tellatia.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.tellatia.R;

public class BlacklistActivity$$ViewBinder<T extends com.tellatia.activity.BlacklistActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fam_menu, "field 'fam_menu'");
    target.fam_menu = finder.castView(view, R.id.fam_menu, "field 'fam_menu'");
    view = finder.findRequiredView(source, R.id.fl_shadow, "field 'fl_shadow'");
    target.fl_shadow = finder.castView(view, R.id.fl_shadow, "field 'fl_shadow'");
    view = finder.findRequiredView(source, R.id.lv_blacklist, "field 'lv_blacklist'");
    target.lv_blacklist = finder.castView(view, R.id.lv_blacklist, "field 'lv_blacklist'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tv_empty'");
    target.tv_empty = finder.castView(view, R.id.tv_empty, "field 'tv_empty'");
    view = finder.findRequiredView(source, R.id.btn_choose_contact, "method 'chooseContact'");
    view.setOnClickListener(new ChooseContactClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_input_number, "method 'inputNumber'");
    view.setOnClickListener(new InputNumberClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.fam_menu = null;
    target.fl_shadow = null;
    target.lv_blacklist = null;
    target.tv_empty = null;
  }
}
