/*
 * Lists a college's majors page by page, filtered by province and year. requestMajors remembers
 * the filters and sends a request. onHttpResult replaces the list for code 1001 and appends to it
 * for code 1002, sharing majors with the adapter and notifying it after each change. currentPage
 * tracks the pulled page and is stepped back when a further-page load fails. The area and year
 * labels open popups whose listeners get this activity, and pulling from the end drives further
 * pages.
 */
package com.tellatia.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tellatia.R;
import com.tellatia.app.BaseActivity;
import com.tellatia.domain.College;
import com.tellatia.http.HttpResult;
import com.tellatia.http.ContentResult;
import com.tellatia.http.SuccessResult;
import com.tellatia.http.ServerMessageResult;
import com.tellatia.http.ExceptionResult;
import com.tellatia.provider.CityProvider;
import com.tellatia.utils.CommonUtil;
import com.tellatia.widget.PopupItem;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class SelectCollegeMajorActivity extends BaseActivity {

  @Bind(R.id.lv_majors) PullToRefreshListView lv_majors;
  @Bind(R.id.pb_loading) SmoothProgressBar pb_loading;
  @Bind(R.id.tv_area) TextView tv_area;
  @Bind(R.id.tv_year) TextView tv_year;

  College college;
  String year;
  String province;
  int currentPage = 0;
  /**
   * Sent as size with every request, so each page asks for this many rows.
   */
  private int pageSize = 10;

  private ArrayList<MajorItem> majors;
  private MajorAdapter adapter;

  /**
   * A null or empty province or year keeps the value stored by an earlier call, so filters persist
   * across calls. For example, after a year is chosen, requestMajors(1002, id, 3, null, null)
   * still sends that year. For code 1001 the page argument is overridden: requestMajors(1001, id,
   * 5, ...) sends page 0 and resets currentPage.
   */
  final void requestMajors(int requestCode, String id, int page, String province, String year) {
    // onHttpResult hides it again whatever the result.
    pb_loading.setVisibility(View.VISIBLE);

    HashMap<String, Object> params = new HashMap<>();

    if (!TextUtils.isEmpty(year)) {
      this.year = year;
    }

    if (!TextUtils.isEmpty(province)) {
      this.province = province;
    }
    // 1001 starts a new search from the first page
    if (requestCode == 1001) {
      page = 0;
      currentPage = 0;
    }

    params.put("id", id);
    params.put("province", this.province);
    params.put("year", this.year);
    params.put("page", page);
    params.put("size", pageSize);
    sendRequest(requestCode, "http://203.0.113.10:3001/college/findMajor", params);
  }

  private void setupAreaFilter() {
    // 从省市数据库中读取省市信息
    ArrayList<PopupItem> items = new ArrayList<>();
    // Only rows whose parent_id is 86 are read, and the cursor is closed after the loop.
    final Cursor cursor = getContentResolver().query(CityProvider.cityUri,
        new String[] { "city_id", "display_name" },
        "parent_id=?", new String[] { "86" }, null);

    while (cursor.moveToNext()) {
      final PopupItem item = new PopupItem();
      item.setValue(cursor.getString(cursor.getColumnIndex("city_id")));
      item.setLabel(cursor.getString(cursor.getColumnIndex("display_name")));
      items.add(item);
    }
    cursor.close();

    final PopupItem item = new PopupItem();
    item.setValue(null);
    item.setLabel("全国");
    // Inserted at index 0 so the popup lists it first, with a null value in place of a city id.
    items.add(0, item);

    tv_area.setOnClickListener(new MajorPopupClickListener(this, items));
  }

  private void setupYearFilter() {
    tv_year.setOnClickListener(new YearPopupClickListener(this));
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_select_college_major);

    ButterKnife.bind(this);

    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }

    // Unlike the detail screen, a missing extra only shows a toast; the activity stays open with
    // nothing loaded.
    college = getIntent().getParcelableExtra("param_college_id");
    if (college == null) {
      CommonUtil.showToast(this, "没有数据");
    } else {
      setTitle(college.getCollegeName());

      // Four copies of the primary color give the progress bar a single color.
      int[] colors = new int[] {
          getColorPrimary(), getColorPrimary(), getColorPrimary(), getColorPrimary()
      };
      pb_loading.setSmoothProgressDrawableColors(colors);

      // The starting province is the current city code stored by CommonUtil.
      province = CommonUtil.getCurrentCityCode(this);
      String id = college.getId();
      currentPage = 0;
      // 1001: first page, 1002: next pages appended on pull-up
      requestMajors(1001, id, 0, province, null);

      majors = new ArrayList<>();
      adapter = new MajorAdapter(this, this, majors);
      lv_majors.setAdapter(adapter);

      // Only pulling past the end of the list triggers the listener, which loads further pages.
      lv_majors.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
      lv_majors.setOnRefreshListener(new MajorRefreshListener(this));

      setupAreaFilter();
      setupYearFilter();
    }
  }

  @Override public void onHttpResult(int requestCode, HttpResult result) {
    pb_loading.setVisibility(View.GONE);
    // Ends the pull-to-refresh animation for both codes, including errors.
    lv_majors.onRefreshComplete();

    if (requestCode == 1001) {
      // A bare success means the server returned no rows. The list is cleared before returning.
      if (result instanceof SuccessResult) {
        majors.clear();
        adapter.notifyDataSetChanged();
        CommonUtil.showToast(SelectCollegeMajorActivity.this, "没有数据");
        return;
      } else if (result instanceof ContentResult) {
        majors.clear();
        JSONArray arr = (JSONArray) ((ContentResult) result).getContent();
        // A row that fails to parse is skipped, so a page can yield fewer items than its array
        // length.
        for (int i = 0; i < arr.length(); i++) {
          try {
            majors.add(new MajorItem(this, arr.getJSONObject(i)));
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
        adapter.notifyDataSetChanged();
      }
    }

    if (requestCode == 1002) {
      // For 1002 a bare success means the page was empty. The list keeps its rows and currentPage
      // is not stepped back.
      if (result instanceof SuccessResult) {
        CommonUtil.showToast(SelectCollegeMajorActivity.this, "没有更多数据");
        return;
      } else if (result instanceof ContentResult) {
        JSONArray arr = (JSONArray) ((ContentResult) result).getContent();
        for (int i = 0; i < arr.length(); i++) {
          try {
            majors.add(new MajorItem(this, arr.getJSONObject(i)));
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
        adapter.notifyDataSetChanged();
      }
    }

    // a failed pull-up leaves the next pull asking for the same page
    if (requestCode == 1002 && !(result instanceof SuccessResult) && !(result instanceof ContentResult)) {
      currentPage--;
    }

    // Error toasts are shown for both request codes; for 1001 the existing list is left as it was.
    if (result instanceof ServerMessageResult) {
      CommonUtil.showToast(this, "出错了:" + ((ServerMessageResult) result).getMessage());
    }

    if (result instanceof ExceptionResult) {
      CommonUtil.showToast(this, "出错了:" + ((ExceptionResult) result).getExceptionMessage());
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    }

    return super.onOptionsItemSelected(item);
  }
}
