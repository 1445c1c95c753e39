/*
 * Shows when three background updates last ran and how often they repeat, reading the times and
 * intervals from application settings, and opens FrequencySetActivity to change an interval.
 * refreshUpdateTimes fills the three text views and stores the intervals in fields, and
 * openFrequencySet passes those fields on as the current value. It runs in onCreate and again
 * whenever the frequency screen returns RESULT_OK. The public View handlers route to
 * openFrequencySet with type 1001, 1002 or 1003.
 */
package com.tellatia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tellatia.R;
import com.tellatia.app.BaseActivity;
import com.tellatia.app.BaseApplication;
import com.tellatia.app.PreferenceKey;
import com.tellatia.utils.CommonUtil;
import com.tellatia.utils.IntentNavigator;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SettingsActivity extends BaseActivity {
    private BaseApplication app;

    @Bind(R.id.tv_index) TextView tv_index;
    @Bind(R.id.tv_location) TextView tv_location;
    @Bind(R.id.tv_update) TextView tv_update;

    /**
     * Intervals in milliseconds, as last read by refreshUpdateTimes; openFrequencySet sends them
     * as default_value.
     */
    private long indexInterval;
    private long locationInterval;
    private long versionInterval;

    /**
     * Gives whole days when the duration is over one day and whole hours otherwise, both rounded
     * down. Example: 90,000,000 ms gives 1 天, exactly 86,400,000 ms is not over a day and gives 24
     * 小时, and anything under an hour, including 0, gives 0 小时.
     */
    private String formatDuration (long duration) {
        if (duration > 24 * 60 * 60 * 1000) {
            return duration / (24 * 60 * 60 * 1000) + " 天";
        } else {
            return duration / (60 * 60 * 1000) + " 小时";
        }
    }

    private void refreshUpdateTimes () {
        // A missing setting reads as 0, which shows as the epoch start in the device's default
        // time zone with an interval of 0 小时.
        long indexUpdateTime = app.getLongSetting(PreferenceKey.INDEX_UPDATE_TIME, 0L);
        indexInterval = app.getLongSetting(PreferenceKey.INDEX_UPDATE_INTERVAL, 0L);
        long locationUpdateTime = app.getLongSetting(PreferenceKey.LOCATION_UPDATE_TIME, 0L);
        locationInterval = app.getLongSetting(PreferenceKey.LOCATION_UPDATE_INTERVAL, 0L);
        long versionUpdateTime = app.getLongSetting(PreferenceKey.VERSION_UPDATE_TIME, 0L);
        versionInterval = app.getLongSetting(PreferenceKey.VERSION_UPDATE_INTERVAL, 0L);

        tv_index.setText("上次更新：" + formatTime(indexUpdateTime) + " 更新周期：" + formatDuration(indexInterval));
        tv_location.setText("上次更新：" + formatTime(locationUpdateTime) + "更新周期：" + formatDuration(locationInterval));
        tv_update.setText("上次更新：" + formatTime(versionUpdateTime) + "更新周期：" + formatDuration(versionInterval));
    }

    /**
     * Maps 1001, 1002 and 1003 to the index, location and version intervals; any other type starts
     * the screen with no extras. The request code is always 1001 whatever the type, and
     * onActivityResult does not check it.
     */
    private void openFrequencySet(int type) {
        Intent intent = new Intent(this, FrequencySetActivity.class);
        switch (type) {
            case 1001:
                intent.putExtra("type", 1001);
                intent.putExtra("default_value", indexInterval);
                break;
            case 1002:
                intent.putExtra("type", 1002);
                intent.putExtra("default_value", locationInterval);
                break;
            case 1003:
                intent.putExtra("type", 1003);
                intent.putExtra("default_value", versionInterval);
                break;
            default:
                break;
        }
        startActivityForResult(intent, 1001);
    }

    private String formatTime (long time) {
        Date date = new Date(time);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return dateFormat.format(date);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code, such as a cancel, leaves the shown values as they are.
        if (resultCode == RESULT_OK) {
            // 刷新轮询更新时间
            refreshUpdateTimes();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // app must be set before refreshUpdateTimes, which reads every setting through it.
        app = (BaseApplication) getApplication();
        refreshUpdateTimes();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void setIndex(View view) {
        openFrequencySet(1001);
    }

    public void setLocation(View view) {
        openFrequencySet(1002);
    }

    public void setUpdate(View view) {
        openFrequencySet(1003);
    }

    public void setupHomeIcon(View v) {
        // Calls CommonUtil.goHome, then asks IntentNavigator for shortcuts 0 and 1, in that order.
        CommonUtil.goHome(SettingsActivity.this);
        IntentNavigator.createShortcut(SettingsActivity.this, 0);
        IntentNavigator.createShortcut(SettingsActivity.this, 1);
    }
}
