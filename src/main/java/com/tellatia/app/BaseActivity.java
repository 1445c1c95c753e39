/*
 * Base screen that applies a theme chosen in application settings before creation and restarts
 * itself when that setting changes. It sends JSON POST requests through a shared Volley queue, and
 * their outcomes return through onHttpResult. That method sorts each HttpResult by type into an
 * onHttpXXX hook. By default each hook only shows a toast, and subclasses override the hooks they
 * need.
 */
package com.tellatia.app;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.tellatia.R;
import com.tellatia.http.ContentResult;
import com.tellatia.http.ExceptionResult;
import com.tellatia.http.HttpCallbackListener;
import com.tellatia.http.HttpResult;
import com.tellatia.http.NetworkErrorResult;
import com.tellatia.http.RedirectResult;
import com.tellatia.http.ServerMessageResult;
import com.tellatia.http.SuccessResult;
import com.tellatia.utils.ThemePalette;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseActivity extends AppCompatActivity implements HttpCallbackListener {

    /**
     * Reassigned in onCreate to the concrete subclass name.
     */
    public String TAG = getClass().getSimpleName();
    /**
     * Default that getIntExtra and getLongExtra return when the intent lacks the extra.
     */
    public static final int NULL_VALUE = -11111;
    private BaseApplication mApplication;
    /**
     * Style resource applied in onCreate, 0 meaning none; onResume compares it with the current
     * setting.
     */
    private int theme = 0;
    /**
     * Shared by every activity and created lazily from the application context.
     */
    private static RequestQueue sRequestQueue;

    protected int configTheme(){
        // Uses setting THEME_INDEX, default 4, as the row of ThemePalette.palettes and takes that
        // row's first entry; mApplication is set in onCreate, so this must not run earlier.
        return ThemePalette.palettes[mApplication.getIntSetting(PreferenceKey.THEME_INDEX,4)][0];
    }

    /**
     * 获取样式的colorAccent
     */
    public int getColorAccent() {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = this.getTheme();
        // Resolving through the current theme returns the colour of the style applied in onCreate.
        theme.resolveAttribute(R.attr.colorAccent, typedValue, true);
        return typedValue.data;
    }

    /**
     * 获取样式的colorPrimary
     */
    public int getColorPrimary() {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = this.getTheme();
        theme.resolveAttribute(R.attr.colorPrimary, typedValue, true);
        return typedValue.data;
    }

    /**
     * 获取样式的colorPrimaryDark
     */
    public int getColorPrimaryDark() {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = this.getTheme();
        theme.resolveAttribute(R.attr.colorPrimaryDark, typedValue, true);
        return typedValue.data;
    }

    public int getIntExtra(String name){
        return getIntent().getIntExtra(name, NULL_VALUE);
    }

    public long getLongExtra(String name) {
        // The int sentinel is widened to long, so a missing extra reads as -11111L.
        return getIntent().getLongExtra(name, NULL_VALUE);
    }

    public Parcelable getParcelableExtra(String name){
        return getIntent().getParcelableExtra(name);
    }

    public String getStringExtra(String name){
        return getIntent().getStringExtra(name);
    }

    public void hideActionBar(){
        ActionBar actionBar= getSupportActionBar();
        if(actionBar != null)
            actionBar.hide();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        TAG = getClass().getSimpleName();
        mApplication = (BaseApplication) getApplication();
        // 根据上次记录，重新绘制界面
        if (savedInstanceState == null) {
            // A fresh start reads the setting; a recreation reuses the saved style so the restored
            // screen keeps its look.
            theme = configTheme();

        } else {
            theme=savedInstanceState.getInt("theme");
        }
        if (theme > 0) {
            // setTheme must come before super.onCreate for the style to apply to the views the
            // activity creates.
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        Log.e("BaseActivity", getClass().getSimpleName());
    }

    /**
     * Each hook receives the requestCode passed to sendRequest so a subclass can tell its requests
     * apart.
     */
    public void onHttp105(int requestCode, NetworkErrorResult result) {
        Toast.makeText(this, "发生错误:" + result.getCode(), Toast.LENGTH_SHORT).show();

    }

    public void onHttp200(int requestCode, SuccessResult result) {
        Toast.makeText(this, "处理成功", Toast.LENGTH_SHORT).show();
    }

    public void onHttp201(int requestCode, ContentResult result) {
        Toast.makeText(this, "处理成功", Toast.LENGTH_SHORT).show();
    }

    public void onHttp300(int requestCode, ServerMessageResult result) {
        Toast.makeText(this, "发生错误:" + result.getCode(), Toast.LENGTH_SHORT).show();
    }

    public void onHttp301(int requestCode, ExceptionResult result) {
        Toast.makeText(this, "发生错误:" + result.getCode(), Toast.LENGTH_SHORT).show();
    }

    public void onHttp302(int requestCode, RedirectResult result) {
        Toast.makeText(this, "发生错误:" + result.getCode(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onHttpResult(int requestCode,HttpResult result) {

        if (result instanceof SuccessResult) {
            onHttp200(requestCode, (SuccessResult) result);
        } else if (result instanceof ContentResult) {
            onHttp201(requestCode, (ContentResult) result);
        } else if (result instanceof ServerMessageResult) {
            onHttp300(requestCode, (ServerMessageResult) result);
        } else if (result instanceof ExceptionResult) {
            onHttp301(requestCode, (ExceptionResult) result);
        } else if (result instanceof RedirectResult) {
            onHttp302(requestCode, (RedirectResult) result);
        } else if (result instanceof NetworkErrorResult) {
            onHttp105(requestCode, (NetworkErrorResult) result);
        } else {
            onHttp105(requestCode, new NetworkErrorResult("异常错误"));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean back=false;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                back=true;
                break;
            default:
                back=super.onOptionsItemSelected(item);
                break;
        }
        return back;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the theme setting changed while this screen was in the background, it restarts so the
        // new style takes effect.
        if (theme != configTheme() ) {
            Log.i(TAG, "theme changed, reload()");
            reload();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreate reads this back so a recreated activity keeps its style.
        outState.putInt("theme", theme);
    }

    public void reload() {
        // Restarting with the same intent keeps its extras; zero transitions and
        // FLAG_ACTIVITY_NO_ANIMATION keep the restart from animating.
        Intent intent = getIntent();
        overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
    }

    public void sendRequest(int requestCode,String url,Map<String,Object> data){
            if (sRequestQueue == null) {
                sRequestQueue = Volley.newRequestQueue(getApplicationContext());
            }
            RequestQueue queue = sRequestQueue;
            JSONObject values=new JSONObject();
            // Each map entry is copied into the JSON body; an entry that JSONObject rejects is
            // logged and left out.
            for (String key:data.keySet()){
                try {
                    values.put(key,data.get(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Both listeners report back to this activity's onHttpResult under the same
            // requestCode.
            SignedJsonRequest jsonRequest=new SignedJsonRequest(this,Request.Method.POST,
                    url,values,new ActivityResponseListener(this,requestCode),
                    new ActivityErrorListener(this, requestCode));
            // Each attempt times out after 5000 ms, with up to 3 retries and Volley's default
            // backoff multiplier.
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(5000,3,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(jsonRequest);
    }

    public void setDisplayHomeAsUp(){
        ActionBar actionBar= getSupportActionBar();
        if(actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);
    }

    public void setNoElevation() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setElevation(0);
        }
    }
}
