/*
 * Butter Knife click listener that sends a click on the save view to saveContact on the scanned
 * contact screen; its debouncing base ignores rapid repeat clicks.
 */
package com.tellatia.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Class: ScannerContactSaveClickListener
 */
class ScannerContactSaveClickListener extends DebouncingOnClickListener {
    final ScannerContactResultActivity$$ViewBinder binder;
    final ScannerContactResultActivity activity;
    ScannerContactSaveClickListener(final ScannerContactResultActivity$$ViewBinder _binder,final ScannerContactResultActivity _activity){
        this.binder = _binder;
        this.activity = _activity;
    }
    @Override
    public void doClick(View v) {
        activity.saveContact();
    }
}
