/*
 * In-app browser that loads the "webURL" extra under the "actionBarTitle" title. onCreate sets up
 * the WebView: JavaScript, database, geolocation, DOM storage, cache-first loading, zoom and
 * fit-to-screen layout. It colours the progress bar with the primary colour and installs
 * GeolocationChromeClient and WebPageClient. Back steps through page history before closing, and
 * an onHttp201 callback carrying this screen's request code shares an image.
 */
package com.tellatia.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tellatia.R;
import com.tellatia.app.BaseActivity;
import com.tellatia.app.BaseApplication;
import com.tellatia.http.ContentResult;
import com.tellatia.utils.IntentNavigator;
import com.pnikosis.materialishprogress.ProgressWheel;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public class WebActivity extends BaseActivity {

    /**
     * Matched in onHttp201 so only this screen's own requests trigger sharing.
     */
    private final int requestCode = 1001;

    @Bind(R.id.webView)
    WebView webView;

    @Bind(R.id.pb_label)
    SmoothProgressBar pb_label;

    @Bind(R.id.progress_wheel)
    ProgressWheel progressWheel;

    private BaseApplication app;

    boolean loadEnabled = true;


    /**
     * Walks back through the WebView history first and closes the activity only when there is no
     * earlier page.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        ButterKnife.bind(this);

        app = (BaseApplication) getApplication();

        ActionBar actionBar = getSupportActionBar();
        String title = getIntent().getStringExtra("actionBarTitle");
        String webUrl = getIntent().getStringExtra("webURL");
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(0);
            actionBar.setTitle(title);
        }

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // 开启 Database 支持
        webSettings.setDatabaseEnabled(true);
        // App-private "database" directory, reused below as the geolocation database path.
        String dbPath = this.getApplicationContext().getDir("database",	Context.MODE_PRIVATE).getPath();
        // 开启 Geolocation 支持
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(dbPath);
        //开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        // 优先使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // 设置可以支持缩放
        webSettings.setBuiltInZoomControls(true);
        // 设置自适应屏幕，两者合用
        webSettings.setLayoutAlgorithm( WebSettings.LayoutAlgorithm.NARROW_COLUMNS); //自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //其他细节操作
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(true);
        webSettings.setDomStorageEnabled(true);

        // All four entries are the primary colour, so the bar animates in one colour.
        int[] progressColors = {
                getColorPrimary(),
                getColorPrimary(),
                getColorPrimary(),
                getColorPrimary()
        };
        pb_label.setSmoothProgressDrawableColors(progressColors);

        webView.requestFocus();
        webView.setWebChromeClient(new GeolocationChromeClient(this));
        //加载网站
        webView.loadUrl(webUrl);
        //重写 WebViewClient
        webView.setWebViewClient(new WebPageClient(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_nemt, menu);
        return true;
    }

    /**
     * Handles only results tagged 1001; their content is cast to String and passed to
     * IntentNavigator.shareImage.
     */
    @Override
    public void onHttp201(int requestCode, ContentResult result) {
        if (requestCode == this.requestCode) {
            IntentNavigator.shareImage(this, (String) result.getContent());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        boolean result;
        // The up button reuses onBackPressed, so it also steps back through page history first.
        if (id == android.R.id.home) {
            onBackPressed();
            result = true;
        } else if (id == R.id.action_close) {
            finish();
            result = super.onOptionsItemSelected(item);
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }
}
