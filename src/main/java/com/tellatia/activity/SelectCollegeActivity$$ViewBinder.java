package com.tellatia.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.tellatia.R;

public class SelectCollegeActivity$$ViewBinder<T extends SelectCollegeActivity> implements ViewBinder<T> {
    public SelectCollegeActivity$$ViewBinder() {
    }

    @Override
    public void bind(Finder finder, T target, Object source) {
        target.spinner_province = (Spinner)finder.castView((View)finder.findRequiredView(source, R.id.spinner_province, "field \'spinner_province\'"), R.id.spinner_province, "field \'spinner_province\'");
        target.rg_subject = (RadioGroup)finder.castView((View)finder.findRequiredView(source, R.id.rg_subject, "field \'rg_subject\'"), R.id.rg_subject, "field \'rg_subject\'");
        target.et_score = (EditText)finder.castView((View)finder.findRequiredView(source, R.id.et_score, "field \'et_score\'"), R.id.et_score, "field \'et_score\'");
        View view = (View)finder.findRequiredView(source, R.id.btn_submit, "field \'btn_submit\' and method \'submit\'");
        target.btn_submit = (Button)finder.castView(view, R.id.btn_submit, "field \'btn_submit\'");
        view.setOnClickListener(new SelectCollegeSubmitClickListener(this, target));
        target.btn_reset = (Button)finder.castView((View)finder.findRequiredView(source, R.id.btn_reset, "field \'btn_reset\'"), R.id.btn_reset, "field \'btn_reset\'");
        target.rb_sub_science = (RadioButton)finder.castView((View)finder.findRequiredView(source, R.id.rb_sub_science, "field \'rb_sub_science\'"), R.id.rb_sub_science, "field \'rb_sub_science\'");
        target.rb_sub_arts = (RadioButton)finder.castView((View)finder.findRequiredView(source, R.id.rb_sub_arts, "field \'rb_sub_arts\'"), R.id.rb_sub_arts, "field \'rb_sub_arts\'");
    }

    @Override
    public void unbind(T target) {
        target.spinner_province = null;
        target.rg_subject = null;
        target.et_score = null;
        target.btn_submit = null;
        target.btn_reset = null;
        target.rb_sub_science = null;
        target.rb_sub_arts = null;
    }
}
