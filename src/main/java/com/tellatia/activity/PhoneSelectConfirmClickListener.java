/*
 * Butter Knife click listener that sends a click on the confirm view to confirmSelect on the new
 * phone picker; its debouncing base ignores rapid repeat clicks.
 */
package com.tellatia.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Class: PhoneSelectConfirmClickListener
 */
class PhoneSelectConfirmClickListener extends DebouncingOnClickListener {

    final PhoneSelectActivityNew$$ViewBinder binder;
    final PhoneSelectActivityNew activity;
    PhoneSelectConfirmClickListener(final PhoneSelectActivityNew$$ViewBinder _binder,final PhoneSelectActivityNew _activity){
        this.binder = _binder;
        this.activity = _activity;
    }
    @Override
    public void doClick(View v) {
        activity.confirmSelect();
    }
}
