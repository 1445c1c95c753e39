/*
 * Closes the scan result screen at once when the bound view is clicked, by finishing the activity.
 */
package com.tellatia.activity;

import android.view.View;

/**
 * Class: ScanResultCloseClickListener
 */
class ScanResultCloseClickListener implements View.OnClickListener{

    final ScanResultActivity activity;
    ScanResultCloseClickListener(final  ScanResultActivity _activity){
        this.activity = _activity;
    }
    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
