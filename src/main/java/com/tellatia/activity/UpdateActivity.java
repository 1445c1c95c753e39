/*
 * Shows an update message from the intent on a screen with the dialog layout, and passes the
 * apk_name and url extras to the click listener on its confirm button. The activity binds
 * MainService through an UpdateServiceConnection for its whole lifetime. configTheme chooses the
 * theme from the stored theme index.
 */
package com.tellatia.activity;

import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tellatia.R;
import com.tellatia.app.BaseActivity;
import com.tellatia.app.BaseApplication;
import com.tellatia.app.PreferenceKey;
import com.tellatia.service.MainService;
import com.tellatia.utils.ThemePalette;

public class UpdateActivity extends BaseActivity {
    @Bind(R.id.tv_content) TextView tv_content;
    @Bind(R.id.btn_ok) Button btn_ok;

    MainService mainService;
    boolean bound = false;
    private ServiceConnection serviceConnection = new UpdateServiceConnection(this);
    private boolean bindRequested = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);
        ButterKnife.bind(this);
        // Bound for the activity's lifetime. onDestroy unbinds whenever bindService was called,
        // whether or not the service is connected at that moment.
        bindService(new Intent(this, MainService.class),
                serviceConnection, BIND_AUTO_CREATE);
        bindRequested = true;

        String apkName = getIntent().getStringExtra("apk_name");
        String url = getIntent().getStringExtra("url");
        String content = getIntent().getStringExtra("content");

        tv_content.setText(content);

        btn_ok.setOnClickListener(new UpdateClickListener(this, apkName, url));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs after super.onDestroy(), and bindRequested is true for every instance that
        // completed onCreate.
        if (bindRequested) {
            unbindService(serviceConnection);
        }
    }

    @Override
    protected int configTheme() {
        // Reads THEME_INDEX with a default of 4 and returns entry 2 of that palette row, so the
        // stored index must be a valid row of ThemePalette.palettes.
        BaseApplication application = (BaseApplication) BaseApplication.getAppContext();
        int themeIndex = application.getIntSetting(PreferenceKey.THEME_INDEX, 4);
        return ThemePalette.palettes[themeIndex][2];
    }

}
