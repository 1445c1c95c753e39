/*
 * Opens the major list for the college on the detail screen. The whole college object, not an id,
 * goes under param_college_id, so the receiver must read it back as that object.
 */
package com.tellatia.activity;

import android.content.Intent;
import android.view.View;

/**
 * Class: SelectCollegeDetailMajorClickListener
 */
class SelectCollegeDetailMajorClickListener implements View.OnClickListener {
    final SelectCollegeDetailActivity activity;
    SelectCollegeDetailMajorClickListener(final  SelectCollegeDetailActivity _activity){
        this.activity = _activity;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SelectCollegeMajorActivity.class);
        intent.putExtra("param_college_id", activity.college);
        activity.startActivity(intent);
    }
}
