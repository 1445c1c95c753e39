/*
 * Shows the labels of one category in a pull-to-refresh list while holding a binding to
 * MainService. onCreate wires the views, binds the service, and starts the first SearchLabelTask
 * with task id 0. Later loads come from the pull-up listener. Every task reports back through
 * onResult, which appends the parsed labels to the one list the adapter shares, so pages
 * accumulate. The bindRequested flag ties onDestroy's unbind to whether bindService succeeded.
 */
package com.tellatia.activity;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tellatia.R;
import com.tellatia.adapter.LabelAdapter;
import com.tellatia.app.BaseActivity;
import com.tellatia.app.BaseApplication;
import com.tellatia.app.PreferenceKey;
import com.tellatia.domain.Label;
import com.tellatia.domain.Result;
import com.tellatia.service.MainService;
import com.tellatia.service.OnResultListener;
import com.tellatia.task.SearchLabelTask;
import com.tellatia.utils.CommonUtil;
import com.tellatia.utils.CookieStore;
import com.tellatia.utils.UserInfoKey;
import com.pnikosis.materialishprogress.ProgressWheel;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryActivity extends BaseActivity implements OnResultListener {

    @Bind(R.id.lv_label)
    PullToRefreshListView lv_label;
    @Bind(R.id.pb_label)
    SmoothProgressBar pb_label;
    @Bind(R.id.pb_wheel)
    ProgressWheel pb_wheel;
    /**
     * Paging counter shared with the refresh listener; onResult steps it back when a non-initial
     * load fails.
     */
    int pageIndex = 0;

    private List<Label> labels;
    private LabelAdapter adapter;
    private BaseApplication application;
    MainService mainService;
    String keyword = "";

    private boolean bindRequested = false;
    boolean bound = false;
    /**
     * Created at construction so onCreate and onDestroy pass the very same connection object to
     * bindService and unbindService.
     */
    private ServiceConnection serviceConnection = new CategoryServiceConnection(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        ButterKnife.bind(this);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        Intent intent = new Intent(this, MainService.class);
        // bindService returns false when binding fails, and onDestroy then skips unbindService.
        bindRequested = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        int[] colors = new int[]{getColorPrimary(), getColorPrimary(), getColorPrimary(), getColorPrimary()};
        pb_label.setSmoothProgressDrawableColors(colors);

        labels = new ArrayList<>();
        // The adapter receives the same list instance that onResult appends to, so later pages
        // extend what is already shown.
        adapter = new LabelAdapter(this, labels);
        lv_label.setAdapter(adapter);
        // The list stays hidden until the first result arrives; onResult makes it visible on
        // success and failure alike.
        lv_label.setVisibility(View.GONE);
        // Must be assigned before the searchLabels call below, which reads the city setting
        // through this field.
        application = (BaseApplication) getApplication();
        // 开启一个异步任务获取label
        long categoryId = getIntent().getLongExtra("catagory_id", -1);
        String categoryName = getIntent().getStringExtra("catagory_name");

        // Task id 0 marks the initial load, so onResult never decrements pageIndex for it. A
        // missing "catagory_id" extra is sent as the string "-1".
        searchLabels(0, String.valueOf(categoryId), "0", this);
        setTitle(categoryName);

        // Only pulling from the bottom triggers a refresh, which fits the append-only paging in
        // onResult.
        lv_label.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        lv_label.setOnRefreshListener(new CategoryRefreshListener(this, categoryId));
        pb_label.setVisibility(View.VISIBLE);
        pb_wheel.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is cleared before unbinding, so this block runs at most once and only after a
        // successful bindService.
        if (bindRequested) {
            bindRequested = false;
            unbindService(serviceConnection);
        }
    }

    /**
     * Gathers location and device arguments and starts a SearchLabelTask whose result goes to
     * listener under taskId. Coordinates fall back to "118.5"/"31.5" when no cookie is stored. The
     * city name has "市" removed before its id is looked up, so a stored "X市" is looked up as "X".
     */
    public void searchLabels(int taskId, String categoryId, String labelId, OnResultListener listener) {
        CookieStore cookieStore = new CookieStore(getApplicationContext());
        String imei = CommonUtil.getImei(CategoryActivity.this);
        String longitude = cookieStore.getCookie(UserInfoKey.LNG, "118.5");
        String latitude = cookieStore.getCookie(UserInfoKey.LAT, "31.5");
        String currentCityName = application.getStringSetting(PreferenceKey.CURRENT_CITY, "南京").replace("市", "");
        String cityId = CommonUtil.queryCityId(CategoryActivity.this, currentCityName);
        Log.e("serarch", "searching");
        SearchLabelTask task = new SearchLabelTask(taskId, listener);
        // Argument order is positional: imei, longitude, latitude, city id, label id, "10",
        // category id, then null.
        task.execute(imei, longitude, latitude, cityId, labelId, "10", categoryId, null);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                handled = true;
                break;
        }
        // Only the home/up item is consumed here; every other item goes to the superclass.
        return handled || super.onOptionsItemSelected(item);
    }

    @Override
    public void onResult(int taskId, Result result) {
        // Ends any pull-to-refresh animation on every result, success or failure.
        lv_label.onRefreshComplete();
        lv_label.setVisibility(View.VISIBLE);
        if (result.isStatus()) {
            try {
                // A successful result is expected to carry a JSONArray. A different content type
                // or a bad element throws, is caught below, and nothing further is added.
                JSONArray jsonArray = (JSONArray) result.getContent();
                Label label;
                for (int i = 0; i < jsonArray.length(); i++) {
                    label = new Label((JSONObject) jsonArray.get(i));
                    labels.add(label);
                }
                // Passes back the same accumulated list, so the adapter sees earlier pages plus
                // the new labels.
                adapter.setLabels(labels);
                pb_label.setVisibility(View.GONE);
                pb_wheel.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // On failure the server's info text is shown and the list keeps its earlier labels; a
            // failed pull-up leaves the next pull asking for the same page.
            if (taskId != 0) {
                pageIndex--;
            }
            Toast.makeText(application, result.getInfo(), Toast.LENGTH_SHORT).show();
        }
    }

}
