/*
 * Loads the child categories of one category id from the server and lists them, or moves on when
 * the server has none. onCreate reads category_id and category_name, closes the screen when the id
 * is NULL_VALUE, and otherwise sends request 1001, whose reply arrives in one of the onHttp
 * callbacks. A content reply fills the adapter, and a success reply without content opens the
 * category screen for the same id and name. A network error, server message, exception or redirect
 * shows a toast and finishes.
 */
package com.tellatia.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tellatia.R;
import com.tellatia.app.BaseActivity;
import com.tellatia.domain.SubMenu;
import com.tellatia.http.ContentResult;
import com.tellatia.http.ExceptionResult;
import com.tellatia.http.NetworkErrorResult;
import com.tellatia.http.RedirectResult;
import com.tellatia.http.ServerMessageResult;
import com.tellatia.http.SuccessResult;
import com.tellatia.utils.CommonUtil;
import com.tellatia.utils.IntentNavigator;
import com.pnikosis.materialishprogress.ProgressWheel;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class SubMenuActivity extends BaseActivity {
    @Bind(R.id.lv_main) ListView lv_main;
    @Bind(R.id.pb_loading) SmoothProgressBar pb_loading;
    @Bind(R.id.pw_loading) ProgressWheel pw_loading;
    SubMenuAdapter adapter;
    long categoryId;
    String categoryName;

    /**
     * Used by every error callback; the activity always closes, so there is no retry from this
     * screen.
     */
    private void showNetworkError() {
        CommonUtil.showToast(SubMenuActivity.this, "网络状态不太好");
        finish();
    }

    /**
     * The id is sent as the only field, and the reply is tagged with request code 1001.
     */
    public void loadCategories(long categoryId) {
        Map<String, Object> requestData = new HashMap<>();
        requestData.put("id", categoryId);
        sendRequest(1001,
                "http://203.0.113.1:3001/global/findCatagory",
                requestData);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_menu);
        ButterKnife.bind(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        categoryId = getLongExtra("category_id");
        categoryName = getStringExtra("category_name");
        int[] colors = {getColorPrimary(), getColorPrimary(), getColorPrimary(),
                getColorPrimary()};
        pb_loading.setSmoothProgressDrawableColors(colors);

        // An empty or missing name falls back to a fixed title.
        setTitle(TextUtils.isEmpty(categoryName) ? "二级菜单" : categoryName);

        // finish() does not return from onCreate, so return here before the adapter, listener and
        // request below run with this id.
        if (categoryId == NULL_VALUE) {
            // 参数传过来有问题，直接关闭
            finish();
            CommonUtil.showToast(SubMenuActivity.this, "没有内容");
            return;
        }
        // The adapter exists only after the id check, and onHttp201 uses it only after
        // loadCategories has sent a request.
        adapter = new SubMenuAdapter(this, SubMenuActivity.this);
        lv_main.setAdapter(adapter);
        lv_main.setOnItemClickListener(new SubMenuItemClickListener(SubMenuActivity.this));
        loadCategories(categoryId);
    }

    @Override
    public void onHttp105(int requestCode, NetworkErrorResult httpResult) {
        this.showNetworkError();
    }

    @Override
    public void onHttp200(int requestCode, SuccessResult successResult) {
        // A success reply carries no list, so navigation goes straight to the category itself, and
        // this activity is not finished.
        IntentNavigator.startCategory(SubMenuActivity.this, categoryId, categoryName);
    }

    @Override
    public void onHttp201(int requestCode, ContentResult contentResult) {
        // Both indicators are hidden for any content reply, whatever its request code.
        pb_loading.setVisibility(View.GONE);
        pw_loading.setVisibility(View.GONE);
        if (requestCode == 1001) {
            // Old menus are cleared first so the list holds only this reply; an entry that fails
            // to parse is skipped.
            adapter.clearMenus();
            JSONArray menus = (JSONArray) contentResult.getContent();
            for (int i = 0; i < menus.length(); i ++) {
                try {
                    SubMenu menu = new SubMenu(menus.getJSONObject(i));
                    adapter.addMenu(menu);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onHttp300(int requestCode, ServerMessageResult result) {
        showNetworkError();
    }

    @Override
    public void onHttp301(int requestCode, ExceptionResult result) {
        showNetworkError();
    }

    @Override
    public void onHttp302(int requestCode, RedirectResult result) {
        showNetworkError();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This branch does not return true itself, so the method returns whatever super returns,
        // even after onBackPressed has run.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
