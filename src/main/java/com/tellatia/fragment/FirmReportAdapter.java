/*
 * Backs the firm report list with an in-memory list of FirmReport objects. The result fragment
 * replaces that list with setReports or appends a page with addReports, and each call redraws the
 * list. getView reuses rows through FirmReportViewHolder and fills them from the report and from
 * the fragment's reportType and tabPosition, which it reads again on every bind.
 */
package com.tellatia.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tellatia.R;
import com.tellatia.domain.FirmReport;
import com.tellatia.utils.DateUtils;
import com.tellatia.utils.FirmUtils;

import java.util.ArrayList;
import java.util.List;

public class FirmReportAdapter extends BaseAdapter {

    final FirmReportResultFragment fragment;

    private Context context;
    /**
     * Starts empty; setReports stores the caller's list object itself, so later addReports calls
     * append to that same list.
     */
    private List<FirmReport> reports;
    private LayoutInflater inflater;
    private final String[] reportTypeLabels = {"日报", "周报", "月报"};
    /**
     * Indexed directly by the report's is_visible value, so that value must be between 0 and 3;
     * for example, 1 selects the second label.
     */
    private final String[] visibilityLabels = {"所有人可见", "本部门可见", "部门主管可见", "仅自己可见"};

    public FirmReportAdapter(FirmReportResultFragment fragment, Context context) {
        super();
        this.fragment = fragment;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.reports = new ArrayList<>();
    }

    public FirmReport getReport(int position) {
        return reports.get(position);
    }

    public void addReports(List<FirmReport> reports) {
        // Appends to the current list; for example, 20 reports plus a page of 20 gives a count of
        // 40.
        this.reports.addAll(reports);
        notifyDataSetChanged();
    }

    public void setReports(List<FirmReport> reports) {
        this.reports = reports;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return reports.size();
    }

    @Override
    public Object getItem(int position) {
        return getReport(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the report's own id, which click handlers pass on to the detail screen.
        return reports.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FirmReportViewHolder holder = null;
        // A new row is inflated only when there is no recycled one, and its holder travels with it
        // as the view's tag.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_firm_report, parent, false);
            holder = new FirmReportViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (FirmReportViewHolder) convertView.getTag();
        }

        FirmReport report = getReport(position);
        // The batch label combines the creation time with the report type the fragment currently
        // shows.
        holder.createAtView.setText(FirmUtils.formatBatchLabel(report.getCreate_at(), fragment.reportType));
        holder.contentView.setText(report.getAddr());
        holder.dateView.setText(DateUtils.formatDayLabel(report.getUpdate_at()));
        holder.deptView.setText(report.getDept_name());
        holder.visibleView.setText(visibilityLabels[report.getIs_visible()]);
        // Only tab 1001 shows the author's name; on other tabs the name view is hidden.
        if (fragment.tabPosition == 1001) {
            holder.nameView.setText(report.getDisplay_name());
        } else {
            holder.nameView.setVisibility(View.GONE);
        }

        return convertView;
    }
}
