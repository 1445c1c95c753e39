/*
 * Shows the schoolmate entries for this device in two lists, joined members and members still
 * under check, and lets the user pick a joined one or open a pending one. onCreate binds the views
 * and attaches both adapters to two lists that live as long as the activity. loadSmateList then
 * sends request 1001 with the CommonUtil.getImei value under the key imei. The response callbacks
 * refill those same lists and notify the adapters. Tapping a joined row returns its id and name as
 * the activity result, tapping a pending row opens its detail screen, and any RESULT_OK from a
 * child screen reloads the lists.
 */
package com.tellatia.activity.smate;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.tellatia.R;
import com.tellatia.app.BaseActivity;
import com.tellatia.http.ContentResult;
import com.tellatia.http.ExceptionResult;
import com.tellatia.http.HttpResult;
import com.tellatia.http.RedirectResult;
import com.tellatia.http.SuccessResult;
import com.tellatia.utils.CommonUtil;
import com.tellatia.utils.IntentNavigator;
import com.pnikosis.materialishprogress.ProgressWheel;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SmateMyActivity extends BaseActivity {

    @Bind(R.id.lv_joined)
    ListView lv_joined;

    @Bind(R.id.pb_wheel)
    ProgressWheel pb_wheel;

    @Bind(R.id.pb_label)
    SmoothProgressBar pb_label;

    @Bind(R.id.tv_joined)
    TextView tv_joined;

    @Bind(R.id.ll_smate_list)
    LinearLayout ll_smate_list;

    @Bind(R.id.lv_on_checking)
    ListView lv_on_checking;

    private JoinedAdapter joinedAdapter;
    private OnCheckingAdapter checkingAdapter;
    /**
     * Both lists are created once in onCreate and handed to the adapters by reference, not copied.
     * The callbacks clear and refill these same objects, so click positions index exactly what
     * each list view shows.
     */
    private List<SmateMemberItem> joinedItems;
    private List<SmateMemberItem> checkingItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_school_mate);
        ButterKnife.bind(SmateMyActivity.this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        joinedItems = new ArrayList<>();
        joinedAdapter = new JoinedAdapter(this, joinedItems);
        checkingItems = new ArrayList<>();
        checkingAdapter = new OnCheckingAdapter(this, checkingItems);
        lv_joined.setAdapter(joinedAdapter);
        lv_on_checking.setAdapter(checkingAdapter);
        // All four colour slots hold the same primary colour, so the indeterminate bar animates in
        // a single colour.
        pb_label.setSmoothProgressDrawableColors(new int[]{getColorPrimary(),
                getColorPrimary(), getColorPrimary(), getColorPrimary()});
        // The wheel stays visible until onHttpResult hides it on the first response of any kind.
        pb_wheel.setVisibility(View.VISIBLE);
        loadSmateList();
    }

    /**
     * Always uses request code 1001. onActivityResult calls it again, so each reload repeats the
     * same query and the callbacks replace the list contents wholesale.
     */
    public void loadSmateList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("imei", CommonUtil.getImei(this));
        sendRequest(1001, "http://203.0.113.10:3001/smate/findSmate", params);
    }

    /**
     * Hides the wheel for every response, whatever its status, before handing the result to the
     * base implementation.
     */
    @Override
    public void onHttpResult(int what, HttpResult result) {
        pb_wheel.setVisibility(View.GONE);
        super.onHttpResult(what, result);
    }

    /**
     * A success with no content counts as an empty result: both lists are emptied, the adapters
     * are notified, and the container is made visible so both lists show as empty.
     */
    @Override
    public void onHttp200(int what, SuccessResult resultWrapper) {
        joinedItems.clear();
        checkingItems.clear();
        joinedAdapter.setItems(joinedItems);
        checkingAdapter.setItems(checkingItems);
        ll_smate_list.setVisibility(View.VISIBLE);
        joinedAdapter.setItems(joinedItems);
        checkingAdapter.setItems(checkingItems);
    }

    /**
     * Rebuilds both lists from the response, whose content must be a JSONArray or the cast throws.
     * Each element becomes a SmateMemberItem: isCheck equal to 1 puts it in joined, and any other
     * value puts it in checking. An element that fails to parse is skipped after its stack trace
     * is printed. For [A with isCheck 1, B with 0, C with 2] the result is joined [A] and checking
     * [B, C].
     */
    @Override
    public void onHttp201(int what, ContentResult result) {
        joinedItems.clear();
        checkingItems.clear();
        ll_smate_list.setVisibility(View.VISIBLE);
        JSONArray jsonArray = (JSONArray) result.getContent();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                SmateMemberItem smateMemberItem = new SmateMemberItem(this, jsonArray.getJSONObject(i));
                if (smateMemberItem.getIsCheck() == 1) {
                    joinedItems.add(smateMemberItem);
                } else {
                    checkingItems.add(smateMemberItem);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        joinedAdapter.setItems(joinedItems);
        checkingAdapter.setItems(checkingItems);
    }

    /**
     * Shows the result's exception message in a toast, and the lists keep their previous contents.
     */
    @Override
    public void onHttp301(int what, ExceptionResult resultWrapper) {
        CommonUtil.showToast(SmateMyActivity.this, "出现了问题：" + resultWrapper.getExceptionMessage());
    }

    /**
     * Treats the device as unregistered: it shows a toast and starts the registration screen, and
     * this activity stays open.
     */
    @Override
    public void onHttp302(int what, RedirectResult resultWrapper) {
        CommonUtil.showToast(SmateMyActivity.this, "没有注册");
        IntentNavigator.startReg(this);
    }

    /**
     * Acts as a picker. It writes the chosen member's smate_id and smate_name onto the intent that
     * started this activity, returns that intent with RESULT_OK and finishes. position indexes
     * joinedItems directly, which is valid because the adapter shows that same list.
     */
    @OnItemClick(R.id.lv_joined)
    public void onMyClazzClick(int position) {
        SmateMemberItem item = joinedItems.get(position);
        Intent intent = getIntent();
        intent.putExtra("smate_id", item.getSmateId());
        intent.putExtra("smate_name", item.getDisplayName());
        setResult(RESULT_OK, intent);
        this.finish();
    }

    /**
     * Opens the detail screen for a pending member, passing its id as a string and false as the
     * third argument; nothing is returned to this activity's caller.
     */
    @OnItemClick(R.id.lv_on_checking)
    public void onCheckingClick(int position) {
        SmateMemberItem item = checkingItems.get(position);
        IntentNavigator.startSmateDetail(this, String.valueOf(item.getSmateId()), false);
    }

    /**
     * Reloads on any RESULT_OK whatever the requestCode, so a child screen such as the detail view
     * triggers a refresh just by reporting success.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            loadSmateList();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Adapter for the joined list. It holds a reference to the activity's list rather than a copy,
     * so calling setItems with that same list only needs to trigger notifyDataSetChanged.
     */
    static class JoinedAdapter extends BaseAdapter {

        private List<SmateMemberItem> items;

        final SmateMyActivity activity;

        JoinedAdapter(SmateMyActivity activity, List<SmateMemberItem> items) {
            this.activity = activity;
            this.items = items;
        }

        public SmateMemberItem getItemAt(int position) {
            return items.get(position);
        }

        public void setItems(List<SmateMemberItem> items) {
            this.items = items;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        /**
         * Row ids are the members' smate ids, so ListView item ids follow server ids rather than
         * positions.
         */
        @Override
        public long getItemId(int position) {
            return items.get(position).getSmateId();
        }

        /**
         * Inflates a row only when no recycled view is passed in, then binds a fresh ViewHolder on
         * every call and sets the member's display name on it.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater layoutInflater = LayoutInflater.from(activity);
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.item_my_school_mate, parent, false);
            }
            ViewHolder viewHolder = new ViewHolder(this, convertView);
            SmateMemberItem model = getItemAt(position);
            viewHolder.tv_content.setText(model.getDisplayName());
            return convertView;
        }

        static class ViewHolder {
            @Bind(R.id.tv_content)
            TextView tv_content;

            final JoinedAdapter adapter;

            ViewHolder(JoinedAdapter adapter, View convertView) {
                this.adapter = adapter;
                ButterKnife.bind(this, convertView);
            }
        }
    }

    /**
     * Built the same way as JoinedAdapter but serves the pending list, and it reports smate ids as
     * its row ids too.
     */
    static class OnCheckingAdapter extends BaseAdapter {

        private List<SmateMemberItem> items;

        final SmateMyActivity activity;

        public OnCheckingAdapter(SmateMyActivity activity, List<SmateMemberItem> items) {
            this.activity = activity;
            this.items = items;
        }

        public SmateMemberItem getItemAt(int position) {
            return items.get(position);
        }

        public void setItems(List<SmateMemberItem> items) {
            this.items = items;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        @Override
        public long getItemId(int position) {
            return items.get(position).getSmateId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater layoutInflater = LayoutInflater.from(activity);
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.item_my_school_mate, parent, false);
            }
            ViewHolder viewHolder = new ViewHolder(this, convertView);
            SmateMemberItem model = getItemAt(position);
            viewHolder.tv_content.setText(model.getDisplayName());
            return convertView;
        }

        static class ViewHolder {
            @Bind(R.id.tv_content)
            TextView tv_content;

            final OnCheckingAdapter adapter;

            ViewHolder(OnCheckingAdapter adapter, View convertView) {
                this.adapter = adapter;
                ButterKnife.bind(this, convertView);
            }
        }
    }
}
