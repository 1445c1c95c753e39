/*
 * Lets the user pick how often one kind of background update runs, from daily up to every 30 days,
 * on a five-step seek bar. The caller passes a type and a current interval in milliseconds. The
 * type selects a PreferenceKey, and the interval, converted to days, selects the starting seek-bar
 * step. MainService and LuceneService are bound at creation and released on destroy. applyChanges
 * uses whichever service is connected to rebuild the indexes, request a location or upload
 * contacts, depending on the key, and then returns RESULT_OK.
 */
package com.tellatia.activity;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tellatia.R;
import com.tellatia.app.BaseActivity;
import com.tellatia.app.BaseApplication;
import com.tellatia.app.PreferenceKey;
import com.tellatia.service.LuceneService;
import com.tellatia.service.MainService;
import com.tellatia.utils.CommonUtil;
import com.tellatia.utils.ThemePalette;

/**
 * 更新频率设定Activity
 */
public class FrequencySetActivity extends BaseActivity {
    @Bind(R.id.tv_status)
    TextView tv_status;  // state text
    @Bind(R.id.sb_set)
    SeekBar sb_set;  // seek bar
    @Bind(R.id.btn_now)
    Button btn_now;  // now update button
    @Bind(R.id.btn_save)
    Button btn_save;  // save button

    /**
     * One day in milliseconds (24 × 60 × 60 × 1000). The label and millisecond arrays below both
     * hold five entries in the same order, matching the seek bar's range of 0 to 4; for example,
     * entry 2 is 7 days.
     */
    private final long dayMillis = 86_400_000;
    final String[] intervalLabels = {"每天更新", "每 3 天更新", "每 7 天更新", "每 15 天更新", "每 30 天更新"};  // 更新间隔文本
    final long[] intervalMillis = {dayMillis, 3 * dayMillis, 7 * dayMillis, 15 * dayMillis, 30 * dayMillis};  // 更新间隔时间
    PreferenceKey updateInterval;  // 存储当前在更新的间隔关键字
    BaseApplication application;  // app context

    MainService mainService;
    /**
     * The Bound flags are checked in applyChanges before any service call. The BindRequested flags
     * only record whether bindService accepted the request, and they decide what onDestroy must
     * unbind.
     */
    boolean mainBound = false;
    private boolean mainBindRequested = false;

    LuceneService luceneService;
    boolean luceneBound = false;
    private boolean luceneBindRequested = false;

    private ServiceConnection mainConnection = new FrequencySetServiceConnection(this);
    private ServiceConnection luceneConnection = new FrequencySetLuceneServiceConnection(this);

    // maps for interval index and values
    private SparseArray<PreferenceKey> intervalTypes = new UpdateIntervalMap(this);
    /**
     * Used in onCreate to turn the type extra into a PreferenceKey and the day count into a
     * seek-bar step.
     */
    private SparseIntArray indexByInterval = new FrequencyDaysMap(this);

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frequency_set);
        ButterKnife.bind(this);

        setDisplayHomeAsUp();

        // Both services are bound before the type check. Even when the screen finishes at once,
        // onDestroy still unbinds whichever connection was requested.
        Intent mainIntent = new Intent(this, MainService.class);
        mainBindRequested = bindService(mainIntent, mainConnection, Context.BIND_AUTO_CREATE);

        Intent luceneIntent = new Intent(this, LuceneService.class);
        luceneBindRequested = bindService(luceneIntent, luceneConnection, Context.BIND_AUTO_CREATE);

        sb_set.setOnSeekBarChangeListener(new FrequencyProgressListener(this));
        // Five steps, 0 to 4, one for each entry of intervalLabels and intervalMillis.
        sb_set.setMax(4);

        int type = getIntExtra("type");
        // Whole days come from integer division, so 259,200,000 ms gives 3 and any remainder is
        // dropped.
        int dayValue = (int) (getLongExtra("default_value") / dayMillis);
        if (type == NULL_VALUE) {
            CommonUtil.showToast(this, "错误的设定类型");
            finish();
        } else {
            // SparseArray.get gives null for a type with no entry; then none of the branches in
            // applyChanges match, and it only sets the result and finishes.
            updateInterval = intervalTypes.get(type);
            // SparseIntArray.get returns 0 for a day count with no entry, so an unmatched default
            // value starts the bar at its first step.
            sb_set.setProgress(indexByInterval.get(dayValue));

            // 取得首选项存储实例
            application = (BaseApplication) this.getApplication();

            btn_save.setOnClickListener(new FrequencySaveClickListener(this));

            btn_now.setOnClickListener(new FrequencyLocateClickListener(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unbind from the service
        if (mainBindRequested) {
            mainBindRequested = false;
            unbindService(mainConnection);
        }

        if (luceneBindRequested) {
            luceneBindRequested = false;
            unbindService(luceneConnection);

        }
    }

    /**
     * Each branch compares the chosen key by identity and acts only if its service is connected; a
     * missing connection skips that work silently. setResult and finish run in every case, so the
     * caller gets RESULT_OK even when nothing was started.
     */
    final void applyChanges() {
        if (updateInterval == PreferenceKey.INDEX_UPDATE_INTERVAL) {
            // Rebuild contact index
            // Rebuild pinyin index
            if (luceneBound) {
                luceneService.rebuildContactIndex();
                luceneService.rebuildPinyinIndex();
            }
        }

        if (updateInterval == PreferenceKey.LOCATION_UPDATE_INTERVAL) {
            CommonUtil.showToast(this, "正在定位...");
            if(mainBound) {
                mainService.requestLocation(-11111, new FrequencyLocateResultListener(FrequencySetActivity.this));
            }
        }

        if (updateInterval == PreferenceKey.VERSION_UPDATE_INTERVAL) {
            if (mainBound) {
                mainService.uploadContacts();
            }
        }

        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected int configTheme() {
        // Reads the theme index setting, defaulting to row 4 when it is unset, and returns column
        // 2 of that palette row.
        return ThemePalette.palettes[((BaseApplication) BaseApplication.getAppContext()).getIntSetting(PreferenceKey.THEME_INDEX, 4)][2];
    }
}
