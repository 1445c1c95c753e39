/*
 * Opens a report's detail screen for a result when a report row is tapped, passing along the
 * report's id, type, author name, department, organ id and tab position.
 */
package com.tellatia.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tellatia.activity.firm.report.FirmReportDetailActivity;

class FirmReportItemClickListener implements AdapterView.OnItemClickListener{

    final FirmReportResultFragment fragment;

    FirmReportItemClickListener(FirmReportResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is one ahead of the adapter index, so position 1 reads report 0;
        // positions must therefore be at least 1.
        int pos = position - 1;
        Intent intent = new Intent(fragment.getActivity(), FirmReportDetailActivity.class);
        // The long item id is narrowed to an int for the extra.
        intent.putExtra("report_id", (int)fragment.adapter.getItemId(pos));
        intent.putExtra("report_type", fragment.reportType);
        intent.putExtra("name", fragment.adapter.getReport(pos).getDisplay_name());
        intent.putExtra("dept_name", fragment.adapter.getReport(pos).getDept_name());
        intent.putExtra("organ_id", fragment.organId);
        intent.putExtra("tab_position", fragment.tabPosition);
        // The detail screen's result comes back to the fragment under request code 1003.
        fragment.startActivityForResult(intent, 1003);
    }
}
