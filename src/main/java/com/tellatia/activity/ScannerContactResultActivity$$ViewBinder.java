package com.tellatia.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.tellatia.R;

public class ScannerContactResultActivity$$ViewBinder<T extends ScannerContactResultActivity> implements ViewBinder<T> {
    public ScannerContactResultActivity$$ViewBinder() {
    }

    @Override
    public void bind(Finder finder, T target, Object source) {
        target.ll_barcode_results = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_barcode_results, "field \'ll_barcode_results\'"), R.id.ll_barcode_results, "field \'ll_barcode_results\'");
        View view = (View)finder.findRequiredView(source, R.id.btn_save, "method \'saveContact\'");
        view.setOnClickListener(new ScannerContactSaveClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.ll_barcode_results = null;
    }
}
