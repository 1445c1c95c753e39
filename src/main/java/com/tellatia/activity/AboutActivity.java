/*
 * Shows an about screen with the app's version and an up button in the action bar. onCreate
 * inflates the layout, binds the version label and fills it, and lawDescription opens a page
 * bundled in the app's assets in a web screen with a fixed title.
 */
package com.tellatia.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tellatia.R;
import com.tellatia.app.BaseActivity;
import com.tellatia.utils.CommonUtil;
import com.tellatia.utils.IntentNavigator;

public class AboutActivity extends BaseActivity {
    
    @Bind(R.id.tv_version) TextView tv_version;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Must come after setContentView, because binding looks views up in the inflated layout;
        // until it runs tv_version is null.
        ButterKnife.bind(this);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The label reads the version name, a slash, then the version code.
        tv_version.setText(CommonUtil.getVersionName(this) + "/" + CommonUtil.getVersionCode(this));
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            // The up arrow just closes this screen instead of navigating to a parent activity.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void lawDescription(View v) {
        IntentNavigator.startWeb(this, "file:///android_asset/index.html", "用户许可协议");
    }
}
