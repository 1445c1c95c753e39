/*
 * Shows a paged list of leave requests fetched by device IMEI and organisation id, and lets a
 * still-pending request be withdrawn; buttons open screens to add a leave or to browse the
 * approved ones. onCreate installs a LeaveAdapter, lets the inherited setup prepare the list, then
 * loads a page; findItems and removeItem post form parameters through SimpleRequestImpl. Its
 * callback reads and changes the activity's page counter and adapter: a page-0 load replaces the
 * rows, later pages append, and a successful withdrawal resets to page 0 and reloads. The page,
 * mOrganId, mAdapter, mListView and fam_menu fields are inherited, not declared here.
 */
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

public class FirmApproveMyLeaveActivity extends BaseFirmApproveMyActivity {
    /**
     * Request codes passed to SimpleRequestImpl and switched on in onHttpResult to tell a list
     * load from a withdrawal; as case labels they must stay distinct.
     */
    public static final int FIND_APPROVE_LEAVES = 2001;
    public static final int REMOVE_APPROVE_LEAVE = 2002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve_my);
        // Binding must come after setContentView, because the click targets are looked up in the
        // layout that call inflates.
        ButterKnife.bind(this);
        setDisplayHomeAsUp();
        setTitle("我的请假审批");

        // mAdapter is assigned before initListView runs, then the first load asks for the current
        // page value with 10 rows per page.
        mAdapter = new LeaveAdapter(this);
        super.initListView();
        findItems(page, 10);
    }

    @OnClick(R.id.btn_add_approve)
    public void add_Approve() {
        // The floating menu is collapsed before leaving so it is not still open when this screen
        // comes back.
        fam_menu.collapse();
        Intent intent = new Intent();
        intent.setClass(getBaseContext(), FirmApproveAddLeaveActivity.class);
        intent.putExtra("organ_id", mOrganId);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.btn_add)
    public void add_approve_only() {

        Intent intent = new Intent();
        intent.setClass(getBaseContext(), FirmApproveAddLeaveActivity.class);
        intent.putExtra("organ_id", mOrganId);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.btn_find_approved)
    public void find_approve() {
        fam_menu.collapse();
        Intent intent = new Intent();
        intent.putExtra("organ_id", mOrganId);
        intent.setClass(getBaseContext(), FirmApproveListLeaveActivity.class);
        startActivity(intent);
    }

    @Override
    protected void findItems(int page, int size) {

        ContentValues params = new ContentValues();
        params.put("imei", CommonUtil.getImei(getBaseContext()));
        params.put("page", page);
        params.put("size", size);
        params.put("organ_id", mOrganId);

        new SimpleRequestImpl(this, "http://203.0.113.10:3001/organ/findApproveLeaves", params, FIND_APPROVE_LEAVES).execute();

    }

    @Override
    protected void removeItem(int id) {
        ContentValues params = new ContentValues();
        params.put("imei", CommonUtil.getImei(getBaseContext()));
        params.put("id", id);

        new SimpleRequestImpl(this, "http://203.0.113.10:3001/organ/removeApproveLeave", params, REMOVE_APPROVE_LEAVE).execute();

    }

    /**
     * Row model filled by Gson from the JSON array by field name, so each field name must match
     * its JSON key; create_at is read by the adapter as milliseconds since the epoch.
     */
    static class Leave {
        private int id;
        private String dept_name;
        private int is_approve;
        private String approve_comment;
        private int leave_type;
        private String description;
        /**
         * Package-private so getView can read the two dates directly.
         */
        String start_at;
        String end_at;
        private long create_at;

        public String getApprove_comment() {
            return approve_comment;
        }

        public long getCreate_at() {
            return create_at;
        }

        public String getDept_name() {
            return dept_name;
        }

        public String getDescription() {
            return description;
        }

        public String getEnd_at() {
            return end_at;
        }

        public int getId() {
            return id;
        }

        public int getIs_approve() {
            return is_approve;
        }

        public int getLeave_type() {
            return leave_type;
        }

        public String getStart_at() {
            return start_at;
        }

        public void setApprove_comment(String approve_comment) {
            this.approve_comment = approve_comment;
        }

        public void setCreate_at(long create_at) {
            this.create_at = create_at;
        }

        public void setDept_name(String dept_name) {
            this.dept_name = dept_name;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setEnd_at(String end_at) {
            this.end_at = end_at;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIs_approve(int is_approve) {
            this.is_approve = is_approve;
        }

        public void setLeave_type(int leave_type) {
            this.leave_type = leave_type;
        }

        public void setStart_at(String start_at) {
            this.start_at = start_at;
        }

    }

    static class LeaveAdapter extends BaseAdapter {
        /**
         * Owned by the adapter but also appended to directly by SimpleRequestImpl for later pages,
         * which then calls notifyDataSetChanged itself.
         */
        private List<Leave> mData = new ArrayList<Leave>();
        final FirmApproveMyLeaveActivity activity;

        public LeaveAdapter(FirmApproveMyLeaveActivity activity) {
            this.activity = activity;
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
            // The row position is the id; the Leave id is used only by the withdraw button.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final Leave item = mData.get(position);

            ViewHolder viewHolder;
            // A holder is created and stored in the tag only for a new row; a recycled row already
            // carries its holder, so the holder is read back from the tag in both cases.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_approve_leaves, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }
            viewHolder = (ViewHolder) convertView.getTag();

            String aArrayTitle[] = activity.getResources().getStringArray(R.array.leave_type);
            // leave_type is used directly as an index into the leave_type array, so it must lie
            // within that array; for example, 2 shows the array's third entry.
            viewHolder.tv_leave_type.setText(aArrayTitle[item.getLeave_type()]);
            // Start and end strings are shown as received, joined by "至" ("to"), with no parsing.
            viewHolder.tv_date.setText(item.start_at + "至" + item.end_at);
            viewHolder.tv_description.setText(item.getDescription());
            viewHolder.tv_create_at.setText(DateUtils.dateTimeFormat.format(new Date(item.getCreate_at())));

            // is_approve: -1 pending (can be withdrawn), 0 rejected, 1 approved
            if (item.getIs_approve() == -1) {
                // The listener is replaced on every bind so that a recycled button withdraws the
                // row now shown, not the row it was first bound to.
                viewHolder.btn_remove.setVisibility(View.VISIBLE);
                viewHolder.btn_remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.removeItem(item.getId());
                    }
                });
            } else {
                // The button is hidden rather than left alone, because a recycled button still
                // holds its old listener and could withdraw another row.
                viewHolder.btn_remove.setVisibility(View.GONE);
            }

            viewHolder.tv_dept.setText(item.getDept_name());
            // A null comment shows "无" ("none").
            viewHolder.tv_approve_comment.setText(item.getApprove_comment() == null ? "无" : item.getApprove_comment());

            // tv_dept and the comment are reset above before the status checks, because a recycled
            // row may still show the previous row's status; only 0 and 1 add a suffix and show the
            // comment, e.g. department "Sales" with is_approve 1 becomes "Sales|已同意".
            viewHolder.tv_approve_comment.setVisibility(View.GONE);

            if (item.getIs_approve() == 0) {
                viewHolder.tv_dept.setText(item.getDept_name() + "|" + "已拒绝");
                viewHolder.tv_approve_comment.setVisibility(View.VISIBLE);
            }

            if (item.getIs_approve() == 1) {
                viewHolder.tv_dept.setText(item.getDept_name() + "|" + "已同意");
                viewHolder.tv_approve_comment.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        public void updateData(List<Leave> list) {
            // A null list clears all rows, which is how an empty first page is shown.
            mData.clear();
            if (list != null) {
                mData.addAll(list);
            }
            notifyDataSetChanged();
        }

        /**
         * Binds its fields in the constructor, so a holder is ready as soon as it is created in
         * getView.
         */
        class ViewHolder {

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

            @Bind(R.id.tv_leave_type)
            TextView tv_leave_type;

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
        }
    }

    /**
     * Sends one form request and routes its result back to the activity it holds by requestCode.
     */
    public static class SimpleRequestImpl extends VolleyRequest {
        final FirmApproveMyLeaveActivity activity;

        public SimpleRequestImpl(FirmApproveMyLeaveActivity activity, String url, ContentValues params, int requestCode) {
            super(url, params, requestCode);
            this.activity = activity;
        }

        @Override
        public void onHttpResult(int requestCode, HttpResult result) {
            // The refresh indicator is stopped before any branch, so it also stops on errors and
            // on withdrawal replies.
            activity.mListView.onRefreshComplete();
            switch (requestCode) {
                case FirmApproveMyLeaveActivity.FIND_APPROVE_LEAVES:
                    // a failed pull-up leaves the next pull asking for the same page
                    if (!(result instanceof ContentResult) && !(result instanceof SuccessResult) && activity.page > 0) {
                        activity.page--;
                    }
                    if (result instanceof ContentResult) {
                        // The content is taken to be a JSONArray; its string form is parsed again
                        // by Gson into Leave objects.
                        JSONArray jsonArray = (JSONArray) ((ContentResult) result).getContent();
                        Gson gson = new Gson();
                        List<Leave> resultList = gson.fromJson(jsonArray.toString(),
                                new TypeToken<List<Leave>>() {
                                }.getType());
                        // Page 0 replaces the rows and later pages append; e.g. with pages 0 and 1
                        // loaded at 10 rows each, the page 2 reply adds its rows after the
                        // existing 20.
                        if (activity.page == 0) {
                            ((LeaveAdapter)activity. mAdapter).updateData(resultList);
                        } else {
                            ((LeaveAdapter) activity.mAdapter).mData.addAll(resultList);
                            activity.mAdapter.notifyDataSetChanged();
                        }
                    } else if (result instanceof ServerMessageResult) {
                        CommonUtil.showToast(activity.getBaseContext(),
                                ((ServerMessageResult) result).getMessage());
                    } else if (result instanceof ExceptionResult) {
                        CommonUtil.showToast(activity.getBaseContext(),
                                ((ExceptionResult) result).getExceptionMessage());
                    } else if (result instanceof SuccessResult) {
                        // A SuccessResult without content does not count as a failure in the
                        // decrement check, so page stays advanced; only on page 0 does it clear
                        // the list and show a toast, and on later pages the rows already shown
                        // stay.
                        if (activity.page == 0) {
                            CommonUtil.showToast(activity.getBaseContext(), "暂时没有更多出差审批");
                            ((LeaveAdapter)activity.mAdapter).updateData(null);
                        }

                        activity. mListView.onRefreshComplete();
                    }

                    break;

                case FirmApproveMyLeaveActivity.REMOVE_APPROVE_LEAVE:
                    if (result instanceof SuccessResult) {
                        CommonUtil.showToast(activity.getBaseContext(), "撤销成功");

                        // page is reset before reloading because the reply handler chooses replace
                        // over append only when page is 0, so the list is rebuilt without the
                        // withdrawn row.
                        activity.page = 0;
                        activity.findItems(0, 10);
                    } else if (result instanceof ServerMessageResult) {
                        CommonUtil.showToast(activity.getBaseContext(),
                                ((ServerMessageResult) result).getMessage());
                    } else if (result instanceof ExceptionResult) {
                        CommonUtil.showToast(activity.getBaseContext(),
                                ((ExceptionResult) result).getExceptionMessage());
                    }
                    break;

                // Other request codes are ignored apart from stopping the refresh indicator above.
                default:
                    break;
            }
        }
    }
}
