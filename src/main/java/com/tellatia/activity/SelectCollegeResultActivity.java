/*
 * Shows a pageable list of recommended colleges for a subject, score and province passed in the
 * intent, with pop-up filters for risk type and area. onCreate checks the three parameters, sends
 * the first search with request code 1001, and wires the pull-up, item-click and filter listeners.
 * requestColleges builds every request and keeps the latest risk and destination in fields, so
 * later pages reuse them. onHttpResult replaces the rows on a 1001 reply and appends them on a
 * 1002 reply, moving currentPage back when a 1002 page fails.
 */
package com.tellatia.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tellatia.R;
import com.tellatia.app.BaseActivity;
import com.tellatia.domain.College;
import com.tellatia.http.ContentResult;
import com.tellatia.http.ExceptionResult;
import com.tellatia.http.HttpResult;
import com.tellatia.http.ServerMessageResult;
import com.tellatia.http.SuccessResult;
import com.tellatia.provider.CityProvider;
import com.tellatia.utils.CommonUtil;
import com.tellatia.widget.PopupItem;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class SelectCollegeResultActivity extends BaseActivity {
    /**
     * Subject, score and province are read once from the intent in onCreate and sent unchanged
     * with every request.
     */
    private String subject;
    private String score;
    private String province;
    /**
     * Hold the last non-empty filter values passed to requestColleges; every later request,
     * including pull-up pages, sends them until a new non-empty value replaces them.
     */
    private String risk;
    private String destination;

    @Bind(R.id.tv_area) TextView tv_spinner_area;
    @Bind(R.id.tv_year) TextView tv_risk;

    @Bind(R.id.lv_search_result) PullToRefreshListView lv_search_result;
    @Bind(R.id.pb_loading) SmoothProgressBar pb_loading;

    /**
     * Number of rows asked for per request, sent as size.
     */
    private int pageSize = 10;
    CollegeListAdapter adapter;
    /**
     * Zero-based page last requested; every 1001 request resets it to 0, and a failed 1002 request
     * decreases it.
     */
    int currentPage = 0;

    private void initRiskFilter () {
        ArrayList<PopupItem> riskTypes = new ArrayList<>();
        String[] riskTypeLabels = {"全部类型", "冒险型", "稳妥型", "保底型"};
        // 全部类型 is null like 全国 in the area filter: sent as "null", it clears the type filter
        String[] riskTypeValues = {null, "1", "0", "-1"};
        // The bound of 4 must match the length of both arrays, because labels and values are
        // paired by index.
        for (int i = 0; i < 4; i ++) {
            PopupItem popupItem = new PopupItem();
            popupItem.setValue(riskTypeValues[i]);
            popupItem.setLabel(riskTypeLabels[i]);
            riskTypes.add(popupItem);
        }
        tv_risk.setOnClickListener(new CollegeResultTypeClickListener(this, riskTypes));
    }

    /**
     * Sends one recommendation request. Code 1001 ignores the page argument and also resets
     * currentPage; any other code sends the page as given. Example: requestColleges(1002, 3, null,
     * null) asks for page 3 with size 10 and the stored risk and destination.
     */
    final void requestColleges (int requestCode, int page, String risk, String destination) {
        Map<String, Object> requestEntity = new HashMap<>();
        requestEntity.put("imei", CommonUtil.getImei(this));
        requestEntity.put("subject", subject);
        requestEntity.put("score", score);
        requestEntity.put("province", province);
        requestEntity.put("size", pageSize);
        // 1001 starts a new search from the first page
        if (requestCode == 1001) {
            page = 0;
            currentPage = 0;
        }
        requestEntity.put("page", page);
        // A null or empty argument keeps the stored filter, so a caller that changes one filter
        // can pass null for the other.
        if (!TextUtils.isEmpty(risk)) {
            this.risk = risk;
        }
        if (!TextUtils.isEmpty(destination)) {
            this.destination = destination;
        }
        requestEntity.put("risk", this.risk);
        requestEntity.put("destination", this.destination);
        // onHttpResult below handles the replies for codes 1001 and 1002.
        sendRequest(requestCode, "http://203.0.113.1:3001/college/recommend",
                requestEntity);
    }

    /**
     * Builds the area choices from CityProvider rows whose parent_id is 86, using city_id as the
     * value and display_name as the label, then attaches the list to the click listener on
     * tv_spinner_area.
     */
    private void initAreaFilter () {
        ArrayList<PopupItem> areas = new ArrayList<>();
        // 获取省份数据
        Cursor cursor = getContentResolver().query(CityProvider.cityUri,
                new String[]{"city_id", "display_name"}, "parent_id=?",
                new String[]{"86"}, null);
        while (cursor.moveToNext()) {
            PopupItem p = new PopupItem();
            p.setValue(cursor.getString(cursor.getColumnIndex("city_id")));
            p.setLabel(cursor.getString(cursor.getColumnIndex("display_name")));
            areas.add(p);
        }
        // The cursor can be closed here because every row has already been copied into PopupItems.
        cursor.close();
        PopupItem total = new PopupItem();
        total.setValue(null);
        total.setLabel("全国");
        // Index 0 keeps the 全国 entry, with its null value, ahead of all queried areas.
        areas.add(0, total);
        tv_spinner_area.setOnClickListener(new CollegeResultBatchClickListener(this, areas));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_college_listview);
        ButterKnife.bind(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The adapter is created before the parameter check below, so onDestroy can call stopQueue
        // even when the activity finishes at once.
        adapter = new CollegeListAdapter(this, this, new ArrayList<College>());

        lv_search_result.setAdapter(adapter);
        // Only the pull gesture at the end of the list is enabled, so there is no pull-down
        // refresh.
        lv_search_result.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        int[] colors = {getColorPrimary(), getColorPrimary(), getColorPrimary(), getColorPrimary()};
        pb_loading.setSmoothProgressDrawableColors(colors);

        // 解析传递过来的参数
        subject = getIntent().getStringExtra("param_subject");
        province = getIntent().getStringExtra("param_province");
        score = getIntent().getStringExtra("param_score");

        // All three parameters are required. If any is missing or empty, a toast is shown and the
        // activity finishes without sending a request or attaching listeners.
        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(score) || TextUtils.isEmpty(subject)) {
            CommonUtil.showToast(SelectCollegeResultActivity.this, "查询不成功");
            SelectCollegeResultActivity.this.finish();
        } else {
            currentPage = 0;
            // The first search uses code 1001 with no filters; risk and destination are still
            // unset, so both go out as null.
            requestColleges(1001, currentPage, null, null);

            lv_search_result.setOnRefreshListener(new CollegeResultRefreshListener(this));
            lv_search_result.setOnItemClickListener(new CollegeResultItemClickListener(this));

            initRiskFilter();
            initAreaFilter();
        }
    }

    @Override
    public void onHttpResult(int requestCode, HttpResult httpResult) {
        if (requestCode == 1001) {
            if (httpResult instanceof SuccessResult) {
                // A SuccessResult carries no content. The current rows are cleared and a toast is
                // shown.
                lv_search_result.onRefreshComplete();
                adapter.getColleges().clear();
                adapter.notifyDataSetChanged();
                CommonUtil.showToast(SelectCollegeResultActivity.this, "没有结果");
            }
            // Rows are cleared before parsing, so the list shows only this reply. An entry that
            // fails to parse is skipped and the others are still added. In the 1001 branch, only
            // this path hides the progress bar.
            if (httpResult instanceof ContentResult) {
                lv_search_result.onRefreshComplete();
                adapter.getColleges().clear();
                JSONArray colleges = (JSONArray) ((ContentResult) httpResult).getContent();
                for (int i = 0; i < colleges.length(); i ++) {
                    try {
                        College college = new College(colleges.getJSONObject(i));
                        adapter.getColleges().add(college);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                adapter.notifyDataSetChanged();
                pb_loading.setVisibility(View.INVISIBLE);
            }
            // Error replies keep the current rows and only report the message.
            if (httpResult instanceof ServerMessageResult) {
                lv_search_result.onRefreshComplete();
                CommonUtil.showToast(SelectCollegeResultActivity.this, "出错了：" + ((ServerMessageResult) httpResult).getMessage());
            }
            if (httpResult instanceof ExceptionResult) {
                lv_search_result.onRefreshComplete();
                CommonUtil.showToast(SelectCollegeResultActivity.this, "出错了：" + ((ExceptionResult) httpResult).getExceptionMessage());
            }
        }
        if (requestCode == 1002) {
            // a failed pull-up leaves the next pull asking for the same page
            if (!(httpResult instanceof SuccessResult) && !(httpResult instanceof ContentResult)) {
                // Example: if currentPage is 3, a ServerMessageResult or ExceptionResult sets it
                // back to 2. Any result that is neither a SuccessResult nor a ContentResult also
                // decrements it.
                currentPage--;
            }
            // An empty page leaves both the rows and currentPage as they are.
            if (httpResult instanceof SuccessResult) {
                lv_search_result.onRefreshComplete();
                CommonUtil.showToast(SelectCollegeResultActivity.this, "没有更多数据了");
            }
            // Unlike the 1001 branch, this one adds rows after the existing ones and does not
            // clear them first.
            if (httpResult instanceof ContentResult) {
                lv_search_result.onRefreshComplete();
                JSONArray colleges = (JSONArray) ((ContentResult) httpResult).getContent();
                for (int i = 0; i < colleges.length(); i ++) {
                    try {
                        College college = new College(colleges.getJSONObject(i));
                        adapter.getColleges().add(college);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                adapter.notifyDataSetChanged();
                pb_loading.setVisibility(View.INVISIBLE);
            }
            if (httpResult instanceof ServerMessageResult) {
                lv_search_result.onRefreshComplete();
                CommonUtil.showToast(SelectCollegeResultActivity.this, "出错了：" + ((ServerMessageResult) httpResult).getMessage());
            }
            if (httpResult instanceof ExceptionResult) {
                lv_search_result.onRefreshComplete();
                CommonUtil.showToast(SelectCollegeResultActivity.this, "出错了：" + ((ExceptionResult) httpResult).getExceptionMessage());
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Stops the adapter's queue before the base class tears the activity down.
        adapter.stopQueue();
        super.onDestroy();
    }
}
