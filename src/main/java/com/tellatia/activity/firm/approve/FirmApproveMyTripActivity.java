package com.tellatia.activity.firm.approve;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tellatia.R;
import com.tellatia.http.ContentResult;
import com.tellatia.http.ExceptionResult;
import com.tellatia.http.HttpResult;
import com.tellatia.http.ServerMessageResult;
import com.tellatia.http.SuccessResult;
import com.tellatia.http.VolleyRequest;
import com.tellatia.utils.CommonUtil;
import com.tellatia.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

/**
 * 员工看自己发起的出差审批
 */
public class FirmApproveMyTripActivity extends BaseFirmApproveMyActivity {

    /**
     * Request code handed to SimpleRequestImpl for the list query; onHttpResult switches on it to
     * pick the branch that parses trips and fills the adapter.
     */
    public static final int FIND_APPROVE_TRIPS = 2001;
    public static final int REMOVE_APPROVE_TRIP = 2002;

    /**
     * The layout is set before ButterKnife.bind so the bound views exist, the adapter is created
     * before super.initListView() runs, and the first query asks for the current page with 10
     * rows.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve_my);
        ButterKnife.bind(this);

        setDisplayHomeAsUp();

        setTitle("我的出差审批");

        mAdapter = new TripAdapter();

        super.initListView();

        findItems(page, 10);
    }


    /**
     * Handles the floating menu's apply entry: the menu is collapsed first, then the add-trip
     * screen opens with the organ id and request code 1.
     */
    @OnClick(R.id.btn_add_approve)
    public void add_Approve() {

        //点击浮动菜单栏的申请审批
        fam_menu.collapse();

        Intent intent = new Intent();

        intent.setClass(getBaseContext(), FirmApproveAddTripActivity.class);
        intent.putExtra("organ_id", mOrganId);
        startActivityForResult(intent, 1);

    }

    /**
     * Same launch as add_Approve for the standalone add button, which has no floating menu to
     * collapse.
     */
    @OnClick(R.id.btn_add)
    public void add_approve_only() {

        //点击申请审批
        Intent intent = new Intent();

        intent.setClass(getBaseContext(), FirmApproveAddTripActivity.class);
        intent.putExtra("organ_id", mOrganId);
        startActivityForResult(intent, 1);
    }


    /**
     * Opens the trip approval list for the same organ with startActivity, so no result comes back
     * to this screen.
     */
    @OnClick(R.id.btn_find_approved)
    public void find_approve() {

        //点击浮动菜单的查看审批列表
        fam_menu.collapse();

        Intent intent = new Intent();

        intent.putExtra("organ_id", mOrganId);

        intent.setClass(getBaseContext(), FirmApproveListTripActivity.class);
        startActivity(intent);

    }

    /**
     * Posts imei, page, size and organ_id; the reply comes back through
     * SimpleRequestImpl.onHttpResult under FIND_APPROVE_TRIPS, where page decides whether rows
     * replace or extend the list.
     */
    @Override
    protected void findItems(int page, int size) {

        ContentValues values = new ContentValues();
        values.put("imei", CommonUtil.getImei(getBaseContext()));
        values.put("page", page);
        values.put("size", size);
        values.put("organ_id", mOrganId);
        new SimpleRequestImpl("http://203.0.113.1:3001/organ/findApproveTrips", values, FIND_APPROVE_TRIPS).execute();

    }

    /**
     * Sends only imei and the trip id, with no organ id; a SuccessResult reply makes onHttpResult
     * reload from page 0.
     */
    @Override
    protected void removeItem(int id) {

        ContentValues values = new ContentValues();
        values.put("imei", CommonUtil.getImei(getBaseContext()));
        values.put("id", id);
        new SimpleRequestImpl("http://203.0.113.1:3001/organ/removeApproveTrip", values, REMOVE_APPROVE_TRIP).execute();
    }

    /**
     * Inner class so the callback can reach the activity's page, list view and adapter directly.
     */
    public class SimpleRequestImpl extends VolleyRequest {

        public SimpleRequestImpl(String url, ContentValues contentValues, int requestCode) {
            super(url, contentValues, requestCode);
        }

        @Override
        public void onHttpResult(int requestCode, HttpResult httpResult) {
            // Called before the switch, so the refresh indicator stops for every result, including
            // failures.
            FirmApproveMyTripActivity.this.mListView.onRefreshComplete();
            switch (requestCode) {

                case FIND_APPROVE_TRIPS:
                    // a failed pull-up leaves the next pull asking for the same page
                    if (!(httpResult instanceof ContentResult) && !(httpResult instanceof SuccessResult)
                            && FirmApproveMyTripActivity.this.page > 0) {
                        // For example, a ServerMessageResult for page 3 sets page to 2, while a
                        // SuccessResult with no rows leaves page unchanged.
                        FirmApproveMyTripActivity.this.page--;
                    }

                    if (httpResult instanceof ContentResult) {

                        ContentResult result = (ContentResult) httpResult;
                        // The content is cast to JSONArray and handed to Gson as a string; the
                        // anonymous TypeToken keeps the generic List<Trip> type for parsing.
                        JSONArray array = (JSONArray) result.getContent();
                        Gson gson = new Gson();
                        List<Trip> trips = gson.fromJson(array.toString(),
                                new TypeToken<List<Trip>>() {
                                }.getType());
                        // Page 0 means a first load or refresh, so rows replace the list; any
                        // later page appends below the rows already shown.
                        if (FirmApproveMyTripActivity.this.page == 0) {
                            ((TripAdapter) FirmApproveMyTripActivity.this.mAdapter).upDateData(trips);
                        } else {
                            ((TripAdapter) FirmApproveMyTripActivity.this.mAdapter).appendData(trips);
                        }

                    } else if (httpResult instanceof ServerMessageResult) {

                        ServerMessageResult result = (ServerMessageResult) httpResult;
                        CommonUtil.showToast(FirmApproveMyTripActivity.this, result.getMessage());

                    } else if (httpResult instanceof ExceptionResult) {

                        ExceptionResult result = (ExceptionResult) httpResult;
                        CommonUtil.showToast(FirmApproveMyTripActivity.this, result.getExceptionMessage());

                    } else if (httpResult instanceof SuccessResult) {

                        // An empty SuccessResult on page 0 clears the list so stale or
                        // just-removed trips disappear; on later pages the shown rows stay and
                        // only the toast appears.
                        if (FirmApproveMyTripActivity.this.page == 0) {
                            ((TripAdapter) FirmApproveMyTripActivity.this.mAdapter).upDateData(null);
                        }
                        CommonUtil.showToast(FirmApproveMyTripActivity.this, "暂时没有更多出差审批");
                    }

                    break;

                case REMOVE_APPROVE_TRIP:
                    if (httpResult instanceof SuccessResult) {
                        CommonUtil.showToast(FirmApproveMyTripActivity.this, "撤销成功");
                        // Resets paging and reloads page 0, so the reply goes through upDateData
                        // and replaces the whole list instead of appending.
                        FirmApproveMyTripActivity.this.page = 0;
                        FirmApproveMyTripActivity.this.findItems(0, 10);
                    } else if (httpResult instanceof ServerMessageResult) {
                        ServerMessageResult result = (ServerMessageResult) httpResult;
                        CommonUtil.showToast(FirmApproveMyTripActivity.this, result.getMessage());
                    } else if (httpResult instanceof ExceptionResult) {
                        ExceptionResult result = (ExceptionResult) httpResult;
                        CommonUtil.showToast(FirmApproveMyTripActivity.this, result.getExceptionMessage());
                    }

                    break;
            }
        }

    }

    /**
     * Gson fills these fields by matching JSON keys to field names. getView reads depart_at and
     * back_at directly rather than through their getters, and turns create_at into a Date, so it
     * holds milliseconds.
     */
    class Trip {
        private long create_at;
        private int id;
        private String destination;
        String depart_at;
        String back_at;
        private String description;
        private String approve_comment;
        private int is_approve;
        private String dept_name;

        public String getApprove_comment() {
            return approve_comment;
        }

        public String getBack_at() {
            return back_at;
        }

        public long getCreate_at() {
            return create_at;
        }

        public String getDepart_at() {
            return depart_at;
        }

        public String getDept_name() {
            return dept_name;
        }

        public String getDescription() {
            return description;
        }

        public String getDestination() {
            return destination;
        }

        public int getId() {
            return id;
        }

        public int getIs_approve() {
            return is_approve;
        }

        public void setApprove_comment(String approve_comment) {
            this.approve_comment = approve_comment;
        }

        public void setBack_at(String back_at) {
            this.back_at = back_at;
        }

        public void setCreate_at(long create_at) {
            this.create_at = create_at;
        }

        public void setDepart_at(String depart_at) {
            this.depart_at = depart_at;
        }

        public void setDept_name(String dept_name) {
            this.dept_name = dept_name;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDestination(String destination) {
            this.destination = destination;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIs_approve(int is_approve) {
            this.is_approve = is_approve;
        }
    }

    class TripAdapter extends BaseAdapter {
        /**
         * Starts empty rather than null so getCount is 0 before the first reply arrives.
         */
        private List<Trip> mData = new ArrayList<>();

        public TripAdapter() {
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id; the trip's own id is taken from the Trip when a
            // row is removed.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final Trip trip = mData.get(position);

            // A new row is inflated and its ViewHolder stored as the tag only once; recycled rows
            // reuse the holder without looking up the views again.
            if (convertView == null) {

                convertView = LayoutInflater.from(FirmApproveMyTripActivity.this).inflate(R.layout.item_approve_trips, parent, false);
                convertView.setTag(new ViewHolder(convertView));
            }

            ViewHolder holder = (ViewHolder) convertView.getTag();

            holder.tv_destination.setText(trip.getDestination());
            holder.tv_date.setText(trip.depart_at + "至" + trip.back_at);
            holder.tv_description.setText(trip.getDescription());
            // create_at is wrapped in a Date and formatted with the shared
            // DateUtils.dateTimeFormat.
            String create_at = DateUtils.dateTimeFormat.format(new Date(trip.getCreate_at()));
            holder.tv_create_at.setText(create_at);

            /*
                0表示拒绝，1表示同意通过，-1表示默认状态
             */
            if (trip.getIs_approve() == -1) {
                // Only pending trips, where is_approve is -1, can be withdrawn. The listener is
                // set on every bind, so a recycled row removes the trip it now shows, not an
                // earlier one.
                holder.btn_remove.setVisibility(View.VISIBLE);
                holder.btn_remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FirmApproveMyTripActivity.this.removeItem(trip.getId());
                    }
                });
            } else {
                // Must be hidden explicitly, because a recycled row may still show the button from
                // a pending trip it displayed before.
                holder.btn_remove.setVisibility(View.GONE);
            }

            holder.tv_dept.setText(trip.getDept_name());

            // A null comment is shown as "无", so the text view never receives null.
            holder.tv_approve_comment.setText(trip.getApprove_comment() == null ? "无" : trip.getApprove_comment());

            // Hidden on every bind so recycled rows start hidden; only the decided states, 0 and
            // 1, show it again below.
            holder.tv_approve_comment.setVisibility(View.GONE);

            // Overwrites the plain department text set above with a status suffix; for example,
            // department "Sales" with is_approve 0 becomes "Sales|已拒绝". Pending trips keep the
            // plain name.
            if (trip.getIs_approve() == 0) {
                holder.tv_dept.setText(trip.getDept_name() + "|" + "已拒绝");
                holder.tv_approve_comment.setVisibility(View.VISIBLE);
            }
            if (trip.getIs_approve() == 1) {
                holder.tv_dept.setText(trip.getDept_name() + "|" + "已同意");
                holder.tv_approve_comment.setVisibility(View.VISIBLE);
            }

            return convertView;
        }

        /**
         * A null batch adds nothing, but notifyDataSetChanged still runs so the list redraws.
         */
        private void appendData(List<Trip> data) {
            if (data != null) {
                mData.addAll(data);
            }
            notifyDataSetChanged();
        }

        /**
         * Passing null leaves the list empty; the SuccessResult branch uses this at page 0 to show
         * no rows.
         */
        public void upDateData(List<Trip> data) {
            mData.clear();
            if (data != null) {
                mData.addAll(data);
            }
            notifyDataSetChanged();
        }

        /**
         * The fields are bound by ButterKnife from the inflated item_approve_trips row in the
         * constructor, so each field matches one view id in that layout.
         */
        public class ViewHolder {

            @Bind(R.id.tv_destination)
            TextView tv_destination;

            @Bind(R.id.tv_date)
            TextView tv_date;

            @Bind(R.id.tv_description)
            TextView tv_description;

            @Bind(R.id.tv_create_at)
            TextView tv_create_at;

            @Bind(R.id.btn_remove)
            Button btn_remove;

            @Bind(R.id.tv_dept)
            TextView tv_dept;

            @Bind(R.id.tv_approve_comment)
            TextView tv_approve_comment;

            ViewHolder(View contentView) {
                ButterKnife.bind(this, contentView);
            }

        }

    }

}
