/*
 * Caches the six text views of an item_firm_report row, found once when the row is inflated.
 * FirmReportAdapter stores it as the row's tag, so recycled rows can be rebound without repeating
 * the findViewById lookups.
 */
package com.tellatia.fragment;

import android.view.View;
import android.widget.TextView;

import com.tellatia.R;

public class FirmReportViewHolder {

    final FirmReportAdapter adapter;

    TextView createAtView;
    TextView contentView;
    TextView dateView;
    TextView visibleView;
    TextView deptView;
    TextView nameView;

    FirmReportViewHolder(FirmReportAdapter adapter, View view) {
        this.adapter = adapter;
        createAtView = (TextView) view.findViewById(R.id.tv_create_at);
        dateView = (TextView) view.findViewById(R.id.tv_date);
        contentView = (TextView) view.findViewById(R.id.tv_content);
        visibleView = (TextView) view.findViewById(R.id.tv_visible);
        deptView = (TextView) view.findViewById(R.id.tv_dept);
        nameView = (TextView) view.findViewById(R.id.tv_name);
    }
}
