/*
 * Connects each view field of the report-writing activity to its view in the inflated layout, and
 * later lets them go. bind looks up thirteen views by id in the given source and casts each one to
 * the type of its field. unbind sets the same thirteen fields back to null, so both lists must
 * stay in step with the fields declared on the activity.
 */
package com.tellatia.activity.firm.report;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.tellatia.R;

/**
 * The type bound lets this binder serve the activity or any subclass of it, since it only writes
 * fields that the activity declares.
 */
public class FirmReportWriteActivity$$ViewBinder<T extends com.tellatia.activity.firm.report.FirmReportWriteActivity> implements ViewBinder<T> {
  /**
   * Each view is required: if an id is missing from the source, or a view cannot be cast to its
   * field's type, ButterKnife fails with an error quoting the description string. A layout change
   * therefore shows up at bind time rather than as a null field later.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rb_day, "field 'rb_day'");
    target.rb_day = finder.castView(view, R.id.rb_day, "field 'rb_day'");
    view = finder.findRequiredView(source, R.id.rb_week, "field 'rb_week'");
    target.rb_week = finder.castView(view, R.id.rb_week, "field 'rb_week'");
    view = finder.findRequiredView(source, R.id.rb_month, "field 'rb_month'");
    target.rb_month = finder.castView(view, R.id.rb_month, "field 'rb_month'");
    view = finder.findRequiredView(source, R.id.rg_type, "field 'rg_type'");
    target.rg_type = finder.castView(view, R.id.rg_type, "field 'rg_type'");
    view = finder.findRequiredView(source, R.id.tv_batch, "field 'tv_batch'");
    target.tv_batch = finder.castView(view, R.id.tv_batch, "field 'tv_batch'");
    view = finder.findRequiredView(source, R.id.sp_dept, "field 'sp_dept'");
    target.sp_dept = finder.castView(view, R.id.sp_dept, "field 'sp_dept'");
    view = finder.findRequiredView(source, R.id.sp_range, "field 'sp_range'");
    target.sp_range = finder.castView(view, R.id.sp_range, "field 'sp_range'");
    view = finder.findRequiredView(source, R.id.et_complete, "field 'et_complete'");
    target.et_complete = finder.castView(view, R.id.et_complete, "field 'et_complete'");
    view = finder.findRequiredView(source, R.id.et_uncompleted, "field 'et_uncompleted'");
    target.et_uncompleted = finder.castView(view, R.id.et_uncompleted, "field 'et_uncompleted'");
    view = finder.findRequiredView(source, R.id.et_plan, "field 'et_plan'");
    target.et_plan = finder.castView(view, R.id.et_plan, "field 'et_plan'");
    view = finder.findRequiredView(source, R.id.et_require, "field 'et_require'");
    target.et_require = finder.castView(view, R.id.et_require, "field 'et_require'");
    view = finder.findRequiredView(source, R.id.et_addr, "field 'et_addr'");
    target.et_addr = finder.castView(view, R.id.et_addr, "field 'et_addr'");
    view = finder.findRequiredView(source, R.id.sv_main, "field 'sv_main'");
    target.sv_main = finder.castView(view, R.id.sv_main, "field 'sv_main'");
  }

  /**
   * Nulling the fields drops the activity's hold on its views, and any code that touches them
   * afterwards sees null.
   */
  @Override public void unbind(T target) {
    target.rb_day = null;
    target.rb_week = null;
    target.rb_month = null;
    target.rg_type = null;
    target.tv_batch = null;
    target.sp_dept = null;
    target.sp_range = null;
    target.et_complete = null;
    target.et_uncompleted = null;
    target.et_plan = null;
    target.et_require = null;
    target.et_addr = null;
    target.sv_main = null;
  }
}
