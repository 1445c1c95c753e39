/*
 * Shows a paged, pull-to-refresh list of reports for one organisation and report type. loadPage
 * sends a VolleyRequest whose URL depends on the tab position given through setArguments, with
 * organisation and type read from the host activity in onCreate. Pulls from either end go to
 * FirmReportPullListener. onHttpResult replaces the list for page 0 (request ID 1001) or appends
 * to it for later pages (1002). Returning with RESULT_OK for request code 1003 reloads from page
 * 0.
 */
package com.tellatia.fragment;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tellatia.R;
import com.tellatia.activity.firm.report.FirmReportResultActivity;
import com.tellatia.http.ContentResult;
import com.tellatia.http.HttpCallback;
import com.tellatia.http.HttpResult;
import com.tellatia.http.ServerMessageResult;
import com.tellatia.http.SuccessResult;
import com.tellatia.http.VolleyRequest;
import com.tellatia.utils.CommonUtil;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class FirmReportResultFragment extends Fragment implements HttpCallback {

    @Bind(R.id.progress_wheel)
    ProgressWheel progress_wheel;
    @Bind(R.id.lv_report)
    PullToRefreshListView lv_report;
    @Bind(R.id.tv_empty)
    TextView tv_empty;

    int tabPosition;
    FirmReportAdapter adapter;
    int organId;
    int reportType;

    /**
     * page is the last page asked for; the decrement in onHttpResult keeps it in step when a
     * later-page request fails.
     */
    int page = 0;
    int pageSize = 10;

    final void loadPage(int page, int pageSize) {
        String baseUrl = "";
        // Tab position 1001 selects the findReports endpoint and 1002 selects findOwnReports.
        if (tabPosition == 1001) {
            baseUrl = "http://203.0.113.10:3001/organ/findReports";
        }
        if (tabPosition == 1002) {
            baseUrl = "http://203.0.113.10:3001/organ/findOwnReports";
        }
        // The request ID tells onHttpResult whether to replace or append: page 0 gives 1001, while
        // page 3, for example, gives 1002.
        int requestId = (page == 0) ? 1001 : 1002;
        ContentValues data = new ContentValues();
        data.put("imei", CommonUtil.getImei(getActivity()));
        data.put("organ_id", organId);
        data.put("report_type", reportType);
        data.put("page", page);
        data.put("size", pageSize);
        VolleyRequest request = new VolleyRequest(baseUrl, data, requestId, this);
        request.execute();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1003
                && resultCode == Activity.RESULT_OK) {
            // Resetting to page 0 makes the reload replace the whole list rather than append to
            // it.
            page = 0;
            loadPage(page, pageSize);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be FirmReportResultActivity. Organisation and type are read from it once
        // and reused for every page.
        organId = (((FirmReportResultActivity) getActivity()).getOrganId());
        reportType = (((FirmReportResultActivity) getActivity())
                .getReportType());
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_firm_report_result,
                container, false);
        ButterKnife.bind(this, view);
        adapter = new FirmReportAdapter(this, getActivity());
        lv_report.setAdapter(adapter);
        // tv_empty is shown whenever the adapter has no rows.
        lv_report.setEmptyView(tv_empty);
        // Mode.BOTH allows pulling from the top to refresh and from the bottom to load more, each
        // end with its own label.
        lv_report.setMode(Mode.BOTH);
        lv_report.setRefreshingLabel("正在刷新");
        lv_report.setReleaseLabel("松开以刷新");
        lv_report.setPullLabel("刷新", Mode.PULL_FROM_START);
        lv_report.setPullLabel("加载更多", Mode.PULL_FROM_END);
        lv_report.setOnRefreshListener(new FirmReportPullListener(this));
        lv_report.setOnItemClickListener(new FirmReportItemClickListener(this));
        // Each time the view is built, the current page is requested; on a first creation that is
        // page 0.
        loadPage(page, pageSize);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onHttpResult(int requestId, HttpResult result) {
        // A response can arrive after onDestroyView has nulled the bound views or after the
        // fragment has left its activity; both checks drop it in those cases.
        if (getActivity() != null && lv_report != null) {
            lv_report.onRefreshComplete();
            progress_wheel.setVisibility(View.GONE);
            // a failed pull-up leaves the next pull asking for the same page
            if (requestId == 1002 && !(result instanceof ContentResult) && !(result instanceof SuccessResult)) {
                page--;
            }
            if (result instanceof ContentResult) {
                // The content is a JSON array, which Gson turns into a list of the type given by
                // FirmReportListType.
                JSONArray content = (JSONArray) ((ContentResult) result)
                        .getContent();
                Gson gson = new Gson();
                List reports = gson.fromJson(content.toString(),
                        new FirmReportListType(this).getType());
                // Page 0 replaces the adapter's list; any later page appends to it.
                if (requestId == 1001) {
                    adapter.setReports(reports);
                } else {
                    adapter.addReports(reports);
                }
                adapter.notifyDataSetChanged();
                progress_wheel.setVisibility(View.GONE);
                lv_report.setVisibility(View.VISIBLE);
            } else if (result instanceof SuccessResult) {
                // Success without content means no rows. On a later page only a toast is shown and
                // the list is kept; on page 0 the list is emptied and the empty view gets its
                // text.
                if (requestId == 1002) {
                    CommonUtil.showToast(getActivity(), "没有日志了");
                } else {
                    adapter.setReports(new ArrayList<>());
                    tv_empty.setText("没有日志");
                }
                progress_wheel.setVisibility(View.GONE);
                lv_report.setVisibility(View.VISIBLE);
            } else if (result instanceof ServerMessageResult) {
                // The server's own message is shown as a toast; the progress wheel was already
                // hidden above.
                CommonUtil.showToast(getActivity(),
                        ((ServerMessageResult) result).getMessage());
            } else {
                CommonUtil.showToast(getActivity(), "请求失败");
                progress_wheel.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        // tab_position is read when arguments are set, which happens before loadPage first runs.
        tabPosition = bundle.getInt("tab_position");
    }

}
