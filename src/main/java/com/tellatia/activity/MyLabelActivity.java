/*
 * Lists the user's labels in a pull-to-refresh list fed by a bound MainService. onCreate builds an
 * empty list and adapter and binds to the service; MyLabelServiceConnection and
 * LabelRefreshListener each receive this activity. Results come back through onResult: status 1
 * rebuilds the list, other statuses append to it, and a failed status-2 request steps pageIndex
 * back. onDestroy unbinds only when the bind call was accepted.
 */
package com.tellatia.activity;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tellatia.R;
import com.tellatia.adapter.MyLabelAdapter;
import com.tellatia.app.BaseActivity;
import com.tellatia.app.BaseApplication;
import com.tellatia.app.PreferenceKey;
import com.tellatia.domain.Label;
import com.tellatia.domain.Result;
import com.tellatia.service.MainService;
import com.tellatia.service.OnResultListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 显示标签列表的活动
 */
public class MyLabelActivity extends BaseActivity implements OnResultListener {

    MainService mainService;
    /**
     * onResult lowers it by one when a status-2 request fails, so the same page is requested
     * again.
     */
    int pageIndex = 0;
    boolean isBound = false;
    /**
     * Holds bindService's return value; unbindService runs only while it is true, and it is
     * cleared first so unbinding happens once.
     */
    private boolean bindRequested = false;
    private PullToRefreshListView labelListView;
    private MyLabelAdapter labelAdapter;
    /**
     * The same list instance goes to the adapter and is later refilled in place.
     */
    private List<Label> labels;
    private BaseApplication app;
    private ServiceConnection serviceConnection = new MyLabelServiceConnection(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_label);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        app = (BaseApplication) getApplication();
        labelListView = (PullToRefreshListView) findViewById(R.id.lv_label);
        labels = new ArrayList<>();

        labelAdapter = new MyLabelAdapter(this, labels);
        labelListView.setAdapter(labelAdapter);
        // BOTH enables pull-down refresh as well as pull-up loading.
        labelListView.setMode(PullToRefreshBase.Mode.BOTH);
        labelListView.setOnRefreshListener(new LabelRefreshListener(this));

        Intent startIntent = new Intent(this, MainService.class);
        // BIND_AUTO_CREATE creates the service if needed; serviceConnection receives the
        // connection callbacks.
        bindRequested = bindService(startIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_my_label, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bindRequested) {
            bindRequested = false;
            unbindService(serviceConnection);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isHandled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.add:
                Intent intent = new Intent(this, LabelAddActivity.class);
                startActivity(intent);
                break;
            default:
                isHandled = super.onOptionsItemSelected(item);
        }
        return isHandled;
    }

    @Override
    public void onResult(int status, Result result) {
        // Ends the refresh indicator first, on success and failure alike.
        labelListView.onRefreshComplete();
        // status 1 means a refresh: the list is rebuilt from scratch
        if (status == 1) {
            labels.clear();
        }
        if (result.isStatus()) {
            try {
                JSONObject jsonData = (JSONObject) result.getContent();
                JSONArray jsonLabels = jsonData.getJSONArray("data");
                // The stored count is the size of this response's array, not of the accumulated
                // list.
                app.putIntSetting(PreferenceKey.COUNT_LABEL, jsonLabels.length());
                for (int i = 0; i < jsonLabels.length(); i++) {
                    JSONObject obj = (JSONObject) jsonLabels.get(i);
                    Label label = new Label(obj);
                    labels.add(label);
                }
                // The adapter gets the same list. A JSON error partway through the loop leaves the
                // labels already added in the list, but then this call is skipped.
                labelAdapter.setLabels(labels);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // a failed pull-up leaves the next pull asking for the same page
            if (status == 2) {
                pageIndex--;
            }
            Toast.makeText(this, result.getInfo(), Toast.LENGTH_SHORT).show();
        }
    }
}
