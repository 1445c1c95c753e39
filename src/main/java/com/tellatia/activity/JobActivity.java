/*
 * Shows a pull-to-load list of job offers fetched from a server page by page. onCreate binds the
 * views, builds an adapter over the activity's jobs list and sends request 1001 for page 0.
 * loadJobs sends either request code, and onHttpResult routes by code: 1001 replaces the list and
 * 1002 appends to it. The adapter reads the same ArrayList the activity fills, so each change is
 * followed by notifyDataSetChanged. Pull-up and item clicks are handed to JobRefreshListener and
 * JobItemClickListener, which receive this activity.
 */
package com.tellatia.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tellatia.R;
import com.tellatia.app.BaseActivity;
import com.tellatia.domain.Job;
import com.tellatia.http.ContentResult;
import com.tellatia.http.ExceptionResult;
import com.tellatia.http.HttpResult;
import com.tellatia.http.ServerMessageResult;
import com.tellatia.http.SuccessResult;
import com.tellatia.utils.CommonUtil;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打工机会列表
 */
public class JobActivity extends BaseActivity {

    @Bind(R.id.lv_majors)
    PullToRefreshListView lv_majors;
    /**
     * Shared by reference with JobAdapter, so it is created before the adapter and changed in
     * place.
     */
    ArrayList<Job> jobs;
    private JobAdapter adapter;

    @Bind(R.id.pb_loading)
    SmoothProgressBar pb_loading;

    /**
     * Page number for pull-up loads; onHttpResult steps it back by one when a 1002 request fails.
     */
    int page = 0;
    /**
     * Sent as "size" with each request.
     */
    private int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job);
        ButterKnife.bind(this);

        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        jobs = new ArrayList<Job>();

        adapter = new JobAdapter(this, this, jobs);
        lv_majors.setAdapter(adapter);

        // Initial load: code 1001 with page 0, whose result replaces the list content.
        loadJobs(1001, 0);

        // Four copies of the primary color, so the progress bar animates in a single color.
        int[] colorArray = new int[]{getColorPrimary(), getColorPrimary(), getColorPrimary(), getColorPrimary()};
        pb_loading.setSmoothProgressDrawableColors(colorArray);

        // Only pulling past the last item is enabled, so the list loads more from the bottom and
        // has no pull-down refresh at the top.
        lv_majors.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        lv_majors.setOnRefreshListener(new JobRefreshListener(JobActivity.this));

        lv_majors.setOnItemClickListener(new JobItemClickListener(this));
    }

    /**
     * Sends the page argument as given, not the page field; the request code alone decides in
     * onHttpResult whether the reply replaces (1001) or extends (1002) the list.
     */
    final void loadJobs(int requestCode, int page) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("size", pageSize); //分页大小
        params.put("page", page);  //页码
        sendRequest(requestCode, "http://203.0.113.1:3001/job/findAll", params);
    }

    @Override
    public void onHttpResult(int requestCode, HttpResult httpResult) {

        // Done for every reply, success or failure, so neither the loading bar nor the pull
        // indicator stays visible afterwards.
        pb_loading.setVisibility(View.GONE);
        lv_majors.onRefreshComplete();
        if (requestCode == 1001) {
            //加载初始列表
            if (httpResult instanceof ContentResult) {
                JSONArray contents = (JSONArray) ((ContentResult) httpResult).getContent();
                // Clearing first makes 1001 a full reload; entries that fail to parse are skipped,
                // so the list can hold fewer jobs than the array.
                jobs.clear();

                for (int i = 0; i < contents.length(); i++) {
                    try {
                        JSONObject object = contents.getJSONObject(i);
                        Job job = new Job(object);
                        jobs.add(job);
                    } catch (JSONException ignored) {
                        ignored.printStackTrace();
                    }
                }
                adapter.notifyDataSetChanged();
            } else {
                CommonUtil.showToast(this, "没有数据请检查网络");
            }
        } else if (requestCode == 1002) {
            if (httpResult instanceof ContentResult) {
                JSONArray contents = (JSONArray) ((ContentResult) httpResult).getContent();

                for (int i = 0; i < contents.length(); i++) {
                    try {
                        JSONObject object = contents.getJSONObject(i);
                        Job job = new Job(object);
                        jobs.add(job);
                    } catch (JSONException ignored) {
                        ignored.printStackTrace();
                    }
                }
                adapter.notifyDataSetChanged();
            } else {
                // Any non-content reply to a pull-up ends here: a bare SuccessResult is treated as
                // the end of the data, any other kind as a failure. Server or exception text is
                // appended to the base message, so a ServerMessageResult carrying X shows the
                // error text followed directly by X.
                String message = "发生错误";
                // a failed pull-up leaves the next pull asking for the same page
                if (!(httpResult instanceof SuccessResult)) {
                    page--;
                }
                if (httpResult instanceof SuccessResult) {
                    message = "没有更多数据了";
                }
                if (httpResult instanceof ServerMessageResult) {
                    message += ((ServerMessageResult) httpResult).getMessage();
                }
                if (httpResult instanceof ExceptionResult) {
                    message += ((ExceptionResult) httpResult).getExceptionMessage();
                }
                CommonUtil.showToast(this, message);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = false;
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            ret = true;
        } else {
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    /**
     * Adapter over the list it was given; it keeps that reference, so rows show the activity's
     * changes once notifyDataSetChanged is called.
     */
    public static class JobAdapter extends BaseAdapter {
        final JobActivity activity;
        private Context context;
        private ArrayList<Job> jobs;

        public JobAdapter(JobActivity activity, Context context, ArrayList jobs) {
            this.activity = activity;
            this.context = context;
            this.jobs = jobs;
        }

        public Job getJob(int position) {
            return jobs.get(position);
        }

        @Override
        public int getCount() {
            return jobs.size();
        }

        @Override
        public Object getItem(int position) {
            return getJob(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the job's own id as the row id, not its position.
            return jobs.get(position).getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row view is reused as is; only a null convertView is inflated, with
            // attachToRoot false because the list attaches the row itself.
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            if (null == convertView) {
                convertView = layoutInflater.inflate(R.layout.item_job, parent, false);
            }

            Job job = getJob(position);
            // A new holder is made on every call, so ButterKnife looks up the six views again each
            // time, recycled row or not.
            ViewHolder holder = new ViewHolder(this, convertView);
            holder.tv_city.setText(job.getDisplay_name());
            holder.tv_content.setText(job.getTitle());

            holder.tv_date.setText(job.getWork_start_at() + " ~ " + job.getWork_end_at());
            // A flag value of 1 shows the meal or stay label; any other value hides it.
            holder.tv_meal.setVisibility(job.getIs_meal() == 1 ? View.VISIBLE : View.GONE);
            holder.tv_stay.setVisibility(job.getIs_stay() == 1 ? View.VISIBLE : View.GONE);
            String[] payMethods = new String[]{"按日结", "按月结", "做完结"};
            // The pay method is an index into payMethods: 0, 1 and 2 pick the three labels in
            // order, e.g. 1 picks the second.
            holder.tv_type.setText(payMethods[job.getPay_method()]);
            return convertView;
        }

        /**
         * Holds the six row TextViews; the constructor fills them from itemView through
         * ButterKnife.bind.
         */
        static class ViewHolder {
            final JobAdapter adapter;
            @Bind(R.id.tv_visible)
            TextView tv_stay;
            @Bind(R.id.tv_visible_2)
            TextView tv_meal;
            @Bind(R.id.tv_type)
            TextView tv_type;
            @Bind(R.id.tv_city)
            TextView tv_city;
            @Bind(R.id.tv_date)
            TextView tv_date;
            @Bind(R.id.tv_content)
            TextView tv_content;

            ViewHolder(JobAdapter adapter, View itemView) {
                this.adapter = adapter;
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
