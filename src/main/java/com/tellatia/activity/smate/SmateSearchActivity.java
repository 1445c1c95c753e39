/*
 * Schoolmate search screen. The keyword box, the area picker and the session picker all lead to
 * search(), which merges the filters into one shared params map and sends it with code 1001 for a
 * new list or 1002 for the next page. onHttpResult then rebuilds or extends the adapter and
 * collects the distinct sessions of a fresh list for initSessionChooser. page and keyword are
 * package fields that the listener classes read and write directly.
 */
package com.tellatia.activity.smate;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tellatia.R;
import com.tellatia.adapter.SmateSearchAdapter;
import com.tellatia.app.BaseActivity;
import com.tellatia.app.BaseApplication;
import com.tellatia.app.PreferenceKey;
import com.tellatia.domain.SchoolMate;
import com.tellatia.http.ContentResult;
import com.tellatia.http.HttpResult;
import com.tellatia.http.RedirectResult;
import com.tellatia.http.SuccessResult;
import com.tellatia.provider.CityProvider;
import com.tellatia.utils.CommonUtil;
import com.tellatia.utils.IntentNavigator;
import com.tellatia.widget.FontIconView;
import com.tellatia.widget.PopupItem;
import com.tellatia.widget.TwoLevelPopup;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;

public class SmateSearchActivity extends BaseActivity {

    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.rl_clear)
    RelativeLayout rl_clear;
    @Bind(R.id.tv_search)
    TextView tv_search;
    @Bind(R.id.pb_loading)
    SmoothProgressBar pb_search;
    @Bind(R.id.fiv_back)
    FontIconView fiv_back;
    @Bind(R.id.lv_search_result)
    PullToRefreshListView lv_search_result;
    @Bind(R.id.tv_area)
    TextView tv_area;
    @Bind(R.id.tv_session)
    TextView tv_session;
    /**
     * Kept across calls. city and session stay set once given, and only keyword is removed when
     * blank, so later searches keep earlier area and session filters.
     */
    private HashMap<String, Object> params = new HashMap<>();

    /**
     * Index of the last page requested. search resets it to 0 when a city or session is given, and
     * a failed 1002 load decrements it.
     */
    int page = 0;
    String keyword = "";
    /**
     * Distinct session values of the current fresh list. Being a HashSet, the picker's order
     * follows hashing rather than server order.
     */
    private HashSet<String> sessions;

    /**
     * cityId and session must be non-null because their lengths are added below, and empty strings
     * mean no new filter. keyword comes from the field, not from a parameter.
     */
    final void search(int code, String cityId, String session, int page, int size) {
        pb_search.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(cityId)) {
            params.put("city", cityId);
        }
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        } else {
            params.remove("keyword");
        }
        if (!TextUtils.isEmpty(session)) {
            params.put("session", session);
        }
        params.put("size", size);
        // Example: search(1002, "", "", 3, 10) sends page 3 and stores 3, while search(1001, "",
        // "s", 3, 10) sends page 0 and resets the field, because a new filter restarts the list.
        if (cityId.length() + session.length() > 0) {
            //修改地区或者筛选级别时从第一页开始
            this.page = 0;
            params.put("page", 0);
        } else {
            this.page = page;
            params.put("page", page);
        }
        sendRequest(code, "http://203.0.113.10:3001/smate/search", params);
    }

    /**
     * Reads the rows with parent_id 86 from CityProvider as top-level entries, opens the two-level
     * picker over them and preselects a top entry based on the stored current city.
     */
    final void showAreaChooser(View anchor) {
        //初始化顶级城市数据
        ArrayList<PopupItem> topItems = new ArrayList<>();
        Cursor cursor = getContentResolver().query(CityProvider.cityUri, new String[]{"city_id", "display_name"}, "parent_id=?", new String[]{"86"}, null);
        while (cursor.moveToNext()) {
            PopupItem item = new PopupItem();
            item.setValue(cursor.getString(cursor.getColumnIndex("city_id")));
            item.setLabel(cursor.getString(cursor.getColumnIndex("display_name")));
            topItems.add(item);
        }
        cursor.close();
        // topItems is passed both as the popup's items and as the list that getSubItems indexes by
        // position.
        TwoLevelPopup popup = new AreaChooserPopup(this, this, topItems, anchor, 0, topItems);
        String currentCity = ((BaseApplication) getApplication()).getStringSetting(PreferenceKey.CURRENT_CITY, "");
        //尝试定位现在的城市
        if (TextUtils.isEmpty(currentCity)) {
            popup.setSelectedPosition(30);
        } else {
            // Looks up the current city's parent_id after stripping every 市 character from the
            // stored name.
            cursor = getContentResolver().query(CityProvider.cityUri, new String[]{"parent_id"}, "city_name=?", new String[]{currentCity.replace("市", "")}, null);
            // Stays 30 when no city row matches the name.
            int positionTop = 30;
            if (cursor.moveToNext()) {
                String parentId = cursor.getString(cursor.getColumnIndex("parent_id"));
                positionTop = 0;
                // Linear scan for the top item whose value equals parentId. For example, values
                // [a, b, c] with parentId b give 1.
                while (positionTop < topItems.size() && !parentId.equals(topItems.get(positionTop).getValue())) {
                    positionTop++;
                }
            }
            cursor.close();
            popup.setSelectedPosition(positionTop);
        }
    }

    public void back(View v) {
        onBackPressed();
    }

    /**
     * Builds label-only items, one per session gathered by the last fresh search, and hands them
     * to SessionPickerPopup anchored at the clicked view.
     */
    public void initSessionChooser(View anchor) {
        ArrayList<PopupItem> items = new ArrayList<>();
        for (String session : sessions) {
            PopupItem item = new PopupItem();
            item.setLabel(session);
            items.add(item);
        }
        new SessionPickerPopup(this, this, items, anchor);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smate_search);
        ButterKnife.bind(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        sessions = new HashSet<>();
        //配置progress bar颜色
        int[] colors = new int[]{getColorPrimary(), getColorPrimary(), getColorPrimary(), getColorPrimary()};
        pb_search.setSmoothProgressDrawableColors(colors);
        //初始化各个控件监听器
        tv_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAreaChooser(v);
            }
        });
        // Session clicks go to MenuClickListener until a fresh search returns at least one mate,
        // at which point onHttpResult installs SessionClickListener.
        tv_session.setOnClickListener(new MenuClickListener(this));
        fiv_back.setOnClickListener(new BackClickListener(this));
        tv_search.setOnClickListener(new SearchClickListener(this));
        et_search.setOnEditorActionListener(new EditorActionListener(this));
        rl_clear.setOnClickListener(new ClearClickListener(this));
        adapter = new SmateSearchAdapter(this);
        // Only pulling from the end triggers a refresh, which RefreshListener turns into a
        // next-page load.
        lv_search_result.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        lv_search_result.setAdapter(adapter);
        lv_search_result.setOnRefreshListener(new RefreshListener(this));
        lv_search_result.setOnItemClickListener(new ItemClickListener(this));
        //初始化搜索栏
        search(1001, "", "", 0, 10);
    }

    SmateSearchAdapter adapter;


    @Override
    public void onHttpResult(int code, HttpResult result) {
        // Code 1001 is a fresh search: both the list and the session set are replaced.
        if (code == 1001) {
            pb_search.setVisibility(View.INVISIBLE);
            // A success with no content empties the list and the sessions, but tv_session keeps
            // whatever listener it already had.
            if (result instanceof SuccessResult) {
                adapter.clear();
                sessions.clear();
                adapter.notifyDataSetChanged();
            }
            if (result instanceof ContentResult) {
                JSONArray array = (JSONArray) ((ContentResult) result).getContent();
                //初始化列表
                adapter.clear();
                sessions.clear();
                // A JSONException stops the loop at the bad entry. Mates parsed before it stay in
                // the list, and notifyDataSetChanged still runs.
                try {
                    for (int i = 0; i < array.length(); i++) {
                        SchoolMate mate = new SchoolMate(array.getJSONObject(i));
                        if (!sessions.contains(mate.getSession())) {
                            sessions.add(mate.getSession());
                        }
                        //仅在数据更新的时候配置监听器
                        tv_session.setOnClickListener(new SessionClickListener(this));
                        adapter.addMate(mate);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                adapter.notifyDataSetChanged();
            }
            // A redirect result sends the user to registration and closes this screen.
            if (result instanceof RedirectResult) {
                CommonUtil.showToast(this, "用户未注册，请注册后使用");
                IntentNavigator.startReg(this);
                finish();
            }
        } else if (code == 1002) {
            // Code 1002 is a next-page load. Rows are appended and the session set is left
            // unchanged.
            pb_search.setVisibility(View.INVISIBLE);
            lv_search_result.onRefreshComplete();
            // a failed pull-up leaves the next pull asking for the same page
            if (!(result instanceof ContentResult) && !(result instanceof SuccessResult)) {
                page--;
            }
            if (result instanceof ContentResult) {
                JSONArray array = (JSONArray) ((ContentResult) result).getContent();
                try {
                    for (int i = 0; i < array.length(); i++) {
                        adapter.addMate(new SchoolMate(array.getJSONObject(i)));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                adapter.notifyDataSetChanged();
            }
        } else {
            adapter.clear();
            adapter.notifyDataSetChanged();
        }
    }
}
