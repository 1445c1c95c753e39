/*
 * Binds BarcodeActivity's views and its share button. Three required views are cast into fields,
 * and the share button is found only to attach a ShareBarcodeClickListener built from this binder
 * and the target. The description on that last lookup names the shareBarcode method and appears in
 * the error if the button is absent.
 */
package com.tellatia.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.tellatia.R;

public class BarcodeActivity$$ViewBinder<T extends BarcodeActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_barcode, "field 'iv_barcode'");
    target.iv_barcode = finder.castView(view, R.id.iv_barcode, "field 'iv_barcode'");
    // Field ll_barcode is looked up under the ll_my_profile id, matching the @Bind annotation on
    // that field.
    view = finder.findRequiredView(source, R.id.ll_my_profile, "field 'll_barcode'");
    target.ll_barcode = finder.castView(view, R.id.ll_my_profile, "field 'll_barcode'");
    view = finder.findRequiredView(source, R.id.tv_download_label, "field 'tv_download_label'");
    target.tv_download_label = finder.castView(view, R.id.tv_download_label, "field 'tv_download_label'");
    view = finder.findRequiredView(source, R.id.btn_share, "method 'shareBarcode'");
    view.setOnClickListener(
      new com.tellatia.activity.ShareBarcodeClickListener(
        this, target
      )
    );
  }

  /**
   * The share button has no field, so only three fields are cleared.
   */
  @Override public void unbind(T target) {
    target.iv_barcode = null;
    target.ll_barcode = null;
    target.tv_download_label = null;
  }
}
