/*
 * Opens JobDetailActivity for the tapped job, passing its id as a string extra.
 */
package com.tellatia.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class JobItemClickListener implements AdapterView.OnItemClickListener {
    final JobActivity activity;

    JobItemClickListener(JobActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, JobDetailActivity.class);
        // The list position runs one ahead of the jobs index: position 1 reads jobs.get(0), so row
        // 0 is not a job row.
        intent.putExtra("param_job_id", String.valueOf(activity.jobs.get(position - 1).getId()));
        activity.startActivity(intent);
    }
}
