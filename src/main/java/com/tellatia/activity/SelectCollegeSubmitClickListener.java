/*
 * Butter Knife click listener that runs submit on the college search activity when the submit view
 * is clicked; its debouncing base ignores rapid repeat clicks.
 */
package com.tellatia.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Class: SelectCollegeSubmitClickListener
 */
class SelectCollegeSubmitClickListener  extends DebouncingOnClickListener {
    final SelectCollegeActivity$$ViewBinder binder;
    final SelectCollegeActivity activity;
    SelectCollegeSubmitClickListener( final SelectCollegeActivity$$ViewBinder _binder, final SelectCollegeActivity _activity){
        this.binder = _binder;
        this.activity = _activity;
    }
    @Override
    public void doClick(View v) {
        this.activity.submit();
    }
}
