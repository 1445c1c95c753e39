/*
 * Shows one college. The College passed in the intent fills the header views, and its avatar is
 * loaded through a Volley image loader. A detail request with code 1001 is then sent, and
 * onHttpResult turns its reply into a CollegeDetail for the list adapter. A missing extra or a
 * failed reply shows a toast and finishes the activity. The activity owns the Volley queue,
 * created in onCreate and stopped in onDestroy.
 */
package com.tellatia.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.tellatia.R;
import com.tellatia.app.BaseActivity;
import com.tellatia.domain.College;
import com.tellatia.domain.CollegeDetail;
import com.tellatia.http.ContentResult;
import com.tellatia.http.HttpResult;
import com.tellatia.http.ServerMessageResult;
import com.tellatia.http.ExceptionResult;
import com.tellatia.utils.BitmapLruCache;
import com.tellatia.utils.CommonUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class SelectCollegeDetailActivity extends BaseActivity {
  @Bind(R.id.iv_icon_college) ImageView iv_icon_college;
  @Bind(R.id.tv_college_name) TextView tv_college_name;
  @Bind(R.id.tv_area) TextView tv_area;
  @Bind(R.id.tv_985) TextView tv_985;
  @Bind(R.id.tv_211) TextView tv_211;
  @Bind(R.id.tv_2012_score) TextView tv_2012_score;
  @Bind(R.id.tv_2013_score) TextView tv_2013_score;
  @Bind(R.id.tv_2014_score) TextView tv_2014_score;
  @Bind(R.id.lv_detail) ListView lv_detail;
  @Bind(R.id.tv_majors) TextView tv_majors;

  College college;
  private RequestQueue queue;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_select_college_detail);

    // Binding must follow setContentView, since the views are looked up in the layout it inflates.
    ButterKnife.bind(this);

    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }

    // Without this extra nothing can be shown, so the activity finishes before any view is filled
    // or any request is sent.
    college = getIntent().getParcelableExtra("param_college");
    if (college == null) {
      CommonUtil.showToast(this, "查询失败: 学校参数为空");
      finish();
    } else {
      setTitle(college.getCollegeName());

      tv_college_name.setText(college.getCollegeName());
      tv_area.setText(college.getDisplayName());
      // A badge appears only when its flag equals exactly 1; any other value hides it without
      // leaving space.
      tv_211.setVisibility(college.getIs211() == 1 ? View.VISIBLE : View.GONE);
      tv_985.setVisibility(college.getIs985() == 1 ? View.VISIBLE : View.GONE);
      // avg1 fills the 2014 field and avg3 the 2012 field, so the averages run from newest to
      // oldest.
      tv_2014_score.setText(String.valueOf(college.getAvg1()));
      tv_2013_score.setText(String.valueOf(college.getAvg2()));
      tv_2012_score.setText(String.valueOf(college.getAvg3()));

      queue = Volley.newRequestQueue(this);
      ImageLoader imageLoader = new ImageLoader(queue, new BitmapLruCache());
      // The same default drawable serves as the placeholder while loading and as the image on
      // error.
      ImageLoader.ImageListener listener =
          ImageLoader.getImageListener(iv_icon_college, R.drawable.ic_default_college,
              R.drawable.ic_default_college);
      // The avatar is addressed by the college id in the query string.
      imageLoader.get("http://203.0.113.10:3001/college/findAvatarById?id=" + college.getId(), listener);

      tv_majors.setOnClickListener(new SelectCollegeDetailMajorClickListener(this));

      loadCollegeDetail(college.getId());
    }
  }

  private void loadCollegeDetail(String id) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("id", id);
    // Code 1001 is what onHttpResult checks to recognize this reply; it ignores other codes.
    sendRequest(1001, "http://203.0.113.10:3001/college/findById", params);
  }

  @Override public void onHttpResult(int requestCode, HttpResult result) {
    if (requestCode == 1001) {
      if (result instanceof ContentResult) {
        // The content is cast to JSONObject, so this branch relies on the detail endpoint
        // returning an object.
        JSONObject json = (JSONObject) ((ContentResult) result).getContent();
        CollegeDetail detail = new CollegeDetail(json);
        lv_detail.setAdapter(new CollegeDetailAdapter(this, this, detail));
      } else if (result instanceof ServerMessageResult) {
        CommonUtil.showToast(this, "查询失败: " + ((ServerMessageResult) result).getMessage());
        finish();
      } else if (result instanceof ExceptionResult) {
        CommonUtil.showToast(this, "查询失败: " + ((ExceptionResult) result).getExceptionMessage());
        finish();
      } else {
        // Any other result type only shows a toast with the result code and keeps the activity
        // open.
        CommonUtil.showToast(this, "位置错误：" + result.getCode());
      }
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_settings:
        return true;
      case android.R.id.home:
        // Up navigation behaves like back, and the call then still falls through to the
        // superclass.
        onBackPressed();
    }

    return super.onOptionsItemSelected(item);
  }

  @Override protected void onDestroy() {
    // queue is null when onCreate ended early for a missing college, hence the check. Stopping it
    // halts Volley's dispatchers for this screen.
    if (queue != null) {
      queue.stop();
      queue = null;
    }
    super.onDestroy();
  }
}
