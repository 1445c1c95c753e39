package com.tellatia.activity.firm.approve;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.tellatia.R;

public class FirmApproveMyTripActivity$$ViewBinder<T extends FirmApproveMyTripActivity> extends BaseFirmApproveMyActivity$$ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.btn_add, "method 'add_approve_only'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.add_approve_only();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add_approve, "method 'add_Approve'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.add_Approve();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_find_approved, "method 'find_approve'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.find_approve();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

  }
}
