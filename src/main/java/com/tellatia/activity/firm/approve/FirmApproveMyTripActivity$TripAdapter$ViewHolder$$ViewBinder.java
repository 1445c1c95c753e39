package com.tellatia.activity.firm.approve;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.tellatia.R;

public class FirmApproveMyTripActivity$TripAdapter$ViewHolder$$ViewBinder<T extends FirmApproveMyTripActivity.TripAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(Finder finder, T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.tv_destination, "field 'tv_destination'");
    target.tv_destination = finder.castView(view, R.id.tv_destination, "field 'tv_destination'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'tv_description'");
    target.tv_description = finder.castView(view, R.id.tv_description, "field 'tv_description'");
    view = finder.findRequiredView(source, R.id.tv_create_at, "field 'tv_create_at'");
    target.tv_create_at = finder.castView(view, R.id.tv_create_at, "field 'tv_create_at'");
    view = finder.findRequiredView(source, R.id.btn_remove, "field 'btn_remove'");
    target.btn_remove = finder.castView(view, R.id.btn_remove, "field 'btn_remove'");
    view = finder.findRequiredView(source, R.id.tv_dept, "field 'tv_dept'");
    target.tv_dept = finder.castView(view, R.id.tv_dept, "field 'tv_dept'");
    view = finder.findRequiredView(source, R.id.tv_approve_comment, "field 'tv_approve_comment'");
    target.tv_approve_comment = finder.castView(view, R.id.tv_approve_comment, "field 'tv_approve_comment'");
  }

  @Override public void unbind(T target) {
    target.tv_destination = null;
    target.tv_date = null;
    target.tv_description = null;
    target.tv_create_at = null;
    target.btn_remove = null;
    target.tv_dept = null;
    target.tv_approve_comment = null;
  }
}
