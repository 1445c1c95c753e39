/*
 * Lists leave requests that a manager can rule on, loading them page by page from the server and
 * showing them through LeaveAdapter. findItems sends the current filter, page and organ id with
 * request code 1, and approveItem sends a decision with request code 2. Both replies arrive in
 * SimpleRequestImpl.onHttpResult, which replaces or extends the adapter's rows for code 1 and
 * reloads from page 0 after a successful code 2. Each pending row's button opens a dialog whose
 * two buttons call approveItem with 1 or 0. The inherited page counter is shared by the initial
 * load, the failure rollback and the reset after a decision.
 */
package com.tellatia.fragment.firm.approve;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tellatia.R;
import com.tellatia.activity.firm.approve.BaseFirmApproveListActivity;
import com.tellatia.http.ContentResult;
import com.tellatia.http.HttpResult;
import com.tellatia.http.SuccessResult;
import com.tellatia.http.VolleyRequest;
import com.tellatia.utils.CommonUtil;
import com.tellatia.utils.DateUtils;
import com.tellatia.widget.DensityUtils;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FirmApproveListLeaveFragment extends BaseFirmApproveListFragment {

    @Override
    protected void approveItem(int isApprove, String content, int approveId) {
        ContentValues values = new ContentValues();
        values.put("imei", CommonUtil.getImei(getActivity()));
        values.put("is_approve", isApprove);
        values.put("approve_comment", content);
        values.put("id", approveId);
        new SimpleRequestImpl("http://203.0.113.1:3001/organ/updateApproveLeave", values, 2).execute();
    }

    @Override
    protected void findItems(int isApprove, int page, int size) {
        ContentValues values = new ContentValues();
        values.put("imei", CommonUtil.getImei(getActivity()));
        values.put("is_approve", isApprove);
        values.put("page", page);
        values.put("size", size);
        values.put("organ_id", ((BaseFirmApproveListActivity) getActivity()).getOrganId());
        new SimpleRequestImpl("http://203.0.113.1:3001/organ/findApproveLeavesByManager", values, 1).execute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_firm_approve_list, container, false);
        ButterKnife.bind(this, view);
        // The adapter is assigned before initListView runs, and the first page is requested right
        // after with the current filter and a page size of 10.
        mAdapter = new LeaveAdapter(this);
        super.initListView();
        findItems(mIsApprove, page, 10);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings made in onCreateView so the fragment holds no views after
        // they are torn down.
        ButterKnife.unbind(this);
    }

    /**
     * Static, so it reaches the fragment only through the explicit reference, which it uses for
     * the context, resources and approveItem.
     */
    static class LeaveAdapter extends BaseAdapter {

        List<Leave> mData = new ArrayList<>();
        final FirmApproveListLeaveFragment fragment;

        public LeaveAdapter(FirmApproveListLeaveFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * Replaces all rows rather than appending, so it serves page 0 loads; a null list simply
         * empties the adapter. Later pages are appended by onHttpResult directly on mData.
         */
        public void addData(List<Leave> datas) {
            mData.clear();
            if (datas != null) {
                mData.addAll(datas);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mData == null ? 0 : mData.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused, so every view state below (text, visibility, click listener) is set
            // on each bind and never left over from a previous request.
            final Leave leave = mData.get(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(fragment.getActivity())
                        .inflate(R.layout.item_approve_leaves, parent, false);
                convertView.setTag(new ViewHolder(this, convertView));
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();
            // leave_type is used directly as an index into the leave_type string array, so the
            // server value must lie within that array's bounds.
            holder.tv_leave_type.setText(fragment.getResources().getStringArray(R.array.leave_type)[leave.getLeave_type()]);
            holder.tv_date.setText(leave.start_at + "至" + leave.end_at);
            holder.tv_description.setText(leave.getDescription());
            // create_at is read as milliseconds since the epoch, the unit Date expects.
            holder.tv_create_at.setText(DateUtils.dateTimeFormat.format(new Date(leave.getCreate_at())));

            holder.btn_remove.setText("审批");
            // Only a request with is_approve of -1 gets the button; the listener is set again on
            // each bind, so it always captures the leave now shown in this row.
            if (leave.getIs_approve() == -1) {
                holder.btn_remove.setVisibility(View.VISIBLE);
                holder.btn_remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The note field is built fresh on each click and read when either dialog
                        // button is pressed, so an empty note is sent as an empty string.
                        final EditText editText = new EditText(fragment.getActivity());
                        editText.setHint("备注");
                        LinearLayout layout = new LinearLayout(fragment.getActivity());
                        layout.setOrientation(LinearLayout.VERTICAL);
                        layout.addView(editText);
                        int padding = DensityUtils.dpToPx(fragment.getActivity(), 16.0F);
                        layout.setPadding(padding, padding, padding, padding);
                        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity())
                                .setTitle("审核")
                                .setView(layout)
                                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        fragment.approveItem(1, editText.getText().toString(), leave.getId());
                                        dialog.dismiss();
                                    }
                                })
                                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        fragment.approveItem(0, editText.getText().toString(), leave.getId());
                                        dialog.dismiss();
                                    }
                                });
                        builder.create().show();
                    }
                });
            } else {
                // Hiding is needed here too, or a recycled row from a pending request would keep
                // its button.
                holder.btn_remove.setVisibility(View.GONE);
            }
            holder.tv_dept.setText(leave.getDisplay_name() + leave.getDept_name());
            // A null comment shows the fallback text, so the field never shows the word null.
            holder.tv_approve_comment.setText(leave.getApprove_comment() == null ? "无" : leave.getApprove_comment());
            // The comment is hidden by default and shown only for states 0 and 1 below, so a
            // pending row shows no comment.
            holder.tv_approve_comment.setVisibility(View.GONE);
            if (leave.getIs_approve() == 0) {
                // States 0 and 1 append a status suffix to the name and department line; any other
                // value keeps the plain line set above.
                holder.tv_dept.setText(leave.getDisplay_name() + leave.getDept_name() + "|已拒绝");
                holder.tv_approve_comment.setVisibility(View.VISIBLE);
            }
            if (leave.getIs_approve() == 1) {
                holder.tv_dept.setText(leave.getDisplay_name() + leave.getDept_name() + "|已同意");
                holder.tv_approve_comment.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        static class ViewHolder {
            final LeaveAdapter adapter;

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

            ViewHolder(LeaveAdapter adapter, View view) {
                this.adapter = adapter;
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Filled by Gson from the server's JSON, so field names must match the JSON keys. A missing
     * is_approve stays 0 and the row shows as refused. start_at and end_at are shown as the raw
     * strings received.
     */
    static class Leave {
        String start_at;
        String end_at;
        private String display_name;
        private int user_id;
        private int dept_id;
        private int id;
        private String dept_name;
        private String description;
        private int leave_type;
        private long create_at;
        private int is_approve;
        private String approve_comment;

        public String getDisplay_name() {
            return display_name;
        }

        public void setDisplay_name(String display_name) {
            this.display_name = display_name;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getDept_id() {
            return dept_id;
        }

        public void setDept_id(int dept_id) {
            this.dept_id = dept_id;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDept_name() {
            return dept_name;
        }

        public void setDept_name(String dept_name) {
            this.dept_name = dept_name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getLeave_type() {
            return leave_type;
        }

        public void setLeave_type(int leave_type) {
            this.leave_type = leave_type;
        }

        public long getCreate_at() {
            return create_at;
        }

        public void setCreate_at(long create_at) {
            this.create_at = create_at;
        }

        public int getIs_approve() {
            return is_approve;
        }

        public void setIs_approve(int is_approve) {
            this.is_approve = is_approve;
        }

        public String getApprove_comment() {
            return approve_comment;
        }

        public void setApprove_comment(String approve_comment) {
            this.approve_comment = approve_comment;
        }

        public String getStart_at() {
            return start_at;
        }

        public void setStart_at(String start_at) {
            this.start_at = start_at;
        }

        public String getEnd_at() {
            return end_at;
        }

        public void setEnd_at(String end_at) {
            this.end_at = end_at;
        }
    }

    /**
     * Inner, not static, so it reads and changes the fragment's page, adapter and list view when a
     * reply arrives.
     */
    public class SimpleRequestImpl extends VolleyRequest {

        public SimpleRequestImpl(String uri, ContentValues values, int requestCode) {
            super(uri, values, requestCode);
        }

        @Override
        public void onHttpResult(int requestCode, HttpResult result) {
            // With no list view there is nothing to update, so the reply is dropped, page rollback
            // included.
            if (lv_items == null) return;
            lv_items.onRefreshComplete();
            switch (requestCode) {
                case 1:
                    // a failed pull-up leaves the next pull asking for the same page
                    if (!(result instanceof ContentResult) && !(result instanceof SuccessResult) && page > 0) {
                        page--;
                    }
                    if (result instanceof ContentResult) {
                        ContentResult contentResult = (ContentResult) result;
                        // A ContentResult here is assumed to wrap a JSON array of leave objects;
                        // the cast fails for any other content.
                        JSONArray array = (JSONArray) contentResult.getContent();
                        List<Leave> list = new Gson().fromJson(array.toString(), new TypeToken<List<Leave>>() {
                        }.getType());
                        // Page 0 replaces the rows and later pages append; for example, a reply to
                        // page 2 adds its rows after those of pages 0 and 1.
                        if (page == 0) {
                            ((LeaveAdapter) mAdapter).addData(list);
                        } else {
                            ((LeaveAdapter) mAdapter).mData.addAll(list);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                    if (result instanceof SuccessResult) {
                        // A SuccessResult for a list request carries no rows: on page 0 the list
                        // is emptied, and on later pages the rows already shown stay and only the
                        // toast appears.
                        if (page == 0) {
                            ((LeaveAdapter) mAdapter).addData(null);
                        }
                        CommonUtil.showToast(getActivity(), "暂时没有更多出差审批");
                    }
                    break;
                case 2:
                    // Either result type counts as success. The list is then reloaded from page 0
                    // so the row that was just decided shows its new state, or drops out under the
                    // current filter.
                    if (result instanceof SuccessResult || result instanceof ContentResult) {
                        CommonUtil.showToast(getActivity(), "审批通过");
                        page = 0;
                        findItems(mIsApprove, page, 10);
                    } else {
                        Log.e("Error", result.toString());
                    }
                    break;
            }
        }
    }
}
