/*
 * Fills the view fields of a FirmContactDetailActivityOld from a layout source and clears them
 * again. bind looks up each required view by resource ID, casting the six text fields to their
 * declared type and keeping the two clickable rows as plain Views. unbind nulls the same eight
 * fields so the activity stops holding its views.
 */
package com.tellatia.activity.firm;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.tellatia.R;

public class FirmContactDetailActivityOld$$ViewBinder<T extends FirmContactDetailActivityOld> implements ViewBinder<T> {
  /**
   * findRequiredView fails instead of returning null when an ID is absent from source; the quoted
   * string names the field in that error.
   */
  @Override public void bind(Finder finder, T target, Object source) {
    target.tv_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'");
    target.tv_number = finder.castView((View) finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'"), R.id.tv_number, "field 'tv_number'");
    target.tv_position = finder.castView((View) finder.findRequiredView(source, R.id.tv_position, "field 'tv_position'"), R.id.tv_position, "field 'tv_position'");
    target.tv_email = finder.castView((View) finder.findRequiredView(source, R.id.tv_email, "field 'tv_email'"), R.id.tv_email, "field 'tv_email'");
    target.tv_qq = finder.castView((View) finder.findRequiredView(source, R.id.tv_qq, "field 'tv_qq'"), R.id.tv_qq, "field 'tv_qq'");
    target.tv_tel = finder.castView((View) finder.findRequiredView(source, R.id.tv_tel, "field 'tv_tel'"), R.id.tv_tel, "field 'tv_tel'");
    target.ll_dial_01 = (View) finder.findRequiredView(source, R.id.ll_dial_01, "field 'll_dial_01'");
    // The ll_send_msg field is looked up under the fiv_edit ID, matching the @Bind annotation on
    // that field.
    target.ll_send_msg = (View) finder.findRequiredView(source, R.id.fiv_edit, "field 'll_send_msg'");
  }

  @Override public void unbind(T target) {
    target.tv_name = null;
    target.tv_number = null;
    target.tv_position = null;
    target.tv_email = null;
    target.tv_qq = null;
    target.tv_tel = null;
    target.ll_dial_01 = null;
    target.ll_send_msg = null;
  }
}
