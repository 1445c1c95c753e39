/*
 * Resets the college search form: first spinner province selected, the rb_sub_science button
 * checked and the score field emptied.
 */
package com.tellatia.activity;

import android.view.View;

/**
 * Class: SelectCollegeResetClickListener
 */
class SelectCollegeResetClickListener implements View.OnClickListener {
    final SelectCollegeActivity activity;
    SelectCollegeResetClickListener(final SelectCollegeActivity _activity){
        this.activity = _activity;
    }
    @Override
    public void onClick(View v) {
        activity.spinner_province.setSelection(0);
        activity.rb_sub_science.setChecked(true);
        activity.et_score.setText("");
    }
}
