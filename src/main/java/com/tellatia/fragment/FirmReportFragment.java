/*
 * Requests a page of reports for an organisation over HTTP. The organisation ID and report type
 * come from the fragment arguments. The first page is requested from onCreate with the device
 * IMEI, page number and page size, and the request carries the code 1001 that onResult checks.
 */
package com.tellatia.fragment;

import android.content.ContentValues;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tellatia.R;
import com.tellatia.http.ContentResult;
import com.tellatia.http.HttpResult;
import com.tellatia.utils.CommonUtil;

/**
 * <p/>
 * 分页参数
 * <p/>
 * 加载日志
 */
public class FirmReportFragment extends Fragment {

    @Bind(R.id.lv_report)
    PullToRefreshListView lv_report;

    /**
     * Paging starts at page 0 with 10 reports per request.
     */
    private int page = 0;
    private int pageSize = 10;

    private int organId;
    private int reportType;

    private void loadReports(int reportType, int page, int pageSize) {
        ContentValues param = new ContentValues();
        param.put("imei", CommonUtil.getImei(getActivity()));
        param.put("page", page);
        param.put("size", pageSize);
        param.put("organ_id", organId);
        // report_type is sent only when the stored type is below 1000; a type of 1000 or more
        // leaves it out of the request.
        if (this.reportType < 1000)
            param.put("report_type", reportType);
        FirmReportHttpRequest request = new FirmReportHttpRequest(
                this, "http://203.0.113.10:3001/organ/findReports",
                param,
                1001);
        request.execute();
    }

    public void onResult(int what, HttpResult result) {
        if (what == 1001) {
            if (result instanceof ContentResult) {

            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments read in setArguments are read again here; with no arguments set, both
        // values stay 0.
        Bundle args = getArguments();
        if (args != null) {
            reportType = args.getInt("report_type");
            organId = args.getInt("organ_id");
        }
        // The request is sent before the view exists, so lv_report is not yet bound at this point.
        loadReports(reportType, page, pageSize);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_firm_report, container,
                false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        // Reading the values as soon as arguments are set makes them available even before
        // onCreate.
        reportType = bundle.getInt("report_type");
        organId = bundle.getInt("organ_id");
    }

}
