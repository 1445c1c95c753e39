/*
 * Keeps the registration gender code in step with the radio group: male stores "1" and female "2".
 * Any other id, including -1 when the group is cleared, keeps the previous value.
 */
package com.tellatia.activity;

import android.widget.RadioGroup;

import com.tellatia.R;

/**
 * Class: RegGenderChangeListener
 */
class RegGenderChangeListener implements  RadioGroup.OnCheckedChangeListener {
    final RegActivity activity;
    RegGenderChangeListener(final RegActivity _activity){
        this.activity = _activity;
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_male) {
            activity.gender = "1";
        }
        if (checkedId == R.id.rb_female) {
            activity.gender = "2";
        }
    }
}
