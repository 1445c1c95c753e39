package com.tellatia.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.tellatia.R;
import com.pnikosis.materialishprogress.ProgressWheel;

public class ScanResultActivity$$ViewBinder<T extends ScanResultActivity> implements ViewBinder<T> {
    public ScanResultActivity$$ViewBinder() {
    }

    @Override
    public void bind(Finder finder, T target, Object source) {
        target.tv_scan_result = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_scan_result, "field \'tv_scan_result\'"), R.id.tv_scan_result, "field \'tv_scan_result\'");
        target.btn_back = (Button)finder.castView((View)finder.findRequiredView(source, R.id.btn_back, "field \'btn_back\'"), R.id.btn_back, "field \'btn_back\'");
        target.pb_wheel = (ProgressWheel)finder.castView((View)finder.findRequiredView(source, R.id.pb_wheel, "field \'pb_wheel\'"), R.id.pb_wheel, "field \'pb_wheel\'");
    }

    @Override
    public void unbind(T target) {
        target.tv_scan_result = null;
        target.btn_back = null;
        target.pb_wheel = null;
    }
}
