/*
 * Shows a screen whose share action asks the server for share content for the user's city, then
 * opens a share of the returned string. sendShareRequest looks up the city id for the stored
 * current location in CityProvider, falling back to a fixed id when no row matches. It posts that
 * id with the IMEI under requestCode, and onHttpResult passes a ContentResult's string to
 * IntentNavigator.shareImage.
 */
package com.tellatia.activity;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;

import com.tellatia.R;
import com.tellatia.app.BaseActivity;
import com.tellatia.app.BaseApplication;
import com.tellatia.app.PreferenceKey;
import com.tellatia.http.HttpResult;
import com.tellatia.http.ContentResult;
import com.tellatia.provider.CityProvider;
import com.tellatia.utils.CommonUtil;
import com.tellatia.utils.IntentNavigator;

import java.util.HashMap;
import java.util.Map;

public class NemtActivity extends BaseActivity {
    private BaseApplication app;

    /**
     * global variable
     */
    private final int requestCode = 1001;

    //************************************************** helper method ****************************************************

    private void sendShareRequest() {
        // Empty when no location was saved; the query then matches only a city stored with an
        // empty name.
        String cityName = app.getStringSetting(PreferenceKey.CURRENT_LOCATION, "");
        Uri cityUri = CityProvider.cityUri;
        String col1 = "city_id";
        String where = "city_name=?";
        String[] args = new String[]{cityName};
        String orderBy = null;
        Cursor cur = getContentResolver().query(cityUri, new String[]{col1}, where, args, orderBy);
        String cityId;
        // When no row matches, a fixed default city id is used.
        if (cur.getCount() == 0) {
            cityId = "320000";
        } else {
            // Only the first matching row is read.
            cur.moveToNext();
            cityId = cur.getString(cur.getColumnIndex(col1));
        }
        // The cursor is closed in both branches before the request is sent.
        cur.close();
        Map<String, Object> param = new HashMap<>();
        param.put("imei", CommonUtil.getImei(this));
        param.put("city", cityId);
        sendRequest(requestCode, "http://203.0.113.10:3001/share/share", param);
    }

    //************************************************** override method *****************************************************

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nemt);
        app = (BaseApplication) getApplication();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_nemt, menu);
        return true;
    }

    @Override
    public void onHttpResult(int reqId, HttpResult result) {
        if (reqId == requestCode) {
            if (result instanceof ContentResult) {
                // The content is cast to String; other result types are ignored, and nothing is
                // shared.
                String shareLabel = (String) ((ContentResult) result).getContent();
                IntentNavigator.shareImage(this, shareLabel);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isHandled = true;
        int menuId = item.getItemId();
        // After the request is sent, control still reaches the check below, which passes any item
        // other than home to super and returns its value.
        if (menuId == R.id.action_share) {
            sendShareRequest();
        }
        if (menuId == android.R.id.home) {
            // The Up button behaves like Back.
            this.onBackPressed();
        } else {
            isHandled = super.onOptionsItemSelected(item);
        }
        return isHandled;
    }
}
