/*
 * Opens the college detail screen for the tapped row of the result list.
 */
package com.tellatia.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Class: CollegeResultItemClickListener
 */
class CollegeResultItemClickListener implements AdapterView.OnItemClickListener {
    final SelectCollegeResultActivity activity;
    CollegeResultItemClickListener(final SelectCollegeResultActivity _activity){
        this.activity = _activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Adapter indexes are one less than list positions here: tapping position 3 sends college
        // 2 as param_college.
        Intent intent = new Intent(activity,SelectCollegeDetailActivity.class);
        //选择的院校
        intent.putExtra("param_college",activity.adapter.getCollege(position-1));
        activity.startActivity(intent);
    }
}
