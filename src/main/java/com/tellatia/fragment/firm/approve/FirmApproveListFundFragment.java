/*
 * Shows a pageable list of fund approval requests for a manager and lets them approve or refuse
 * pending ones. onCreateView binds the views, installs a FundAdapter and fetches the first page.
 * Pulls on the list call findItems with the shared page counter, and each reply arrives in
 * SimpleRequestImpl.onHttpResult, which fills or extends the adapter. Deciding from a row's dialog
 * posts approveItem, and a successful reply resets page to 0 and reloads. The page counter, the
 * status filter and the adapter are shared by the pull listeners, the reply handler and the row
 * dialogs.
 */
package com.tellatia.fragment.firm.approve;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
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

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

public class FirmApproveListFundFragment extends BaseFirmApproveListFragment
{
    /**
     * Posts the decision for one fund item, tagged APPROVE_ITEM so that onHttpResult reloads the
     * list on success. isApprove is 1 from the agree button and 0 from the refuse button in
     * getView.
     */
    @Override
    protected void approveItem(int isApprove, String comment, int id)
    {
        ContentValues values = new ContentValues();
        values.put("imei", CommonUtil.getImei(getActivity()));
        values.put("is_approve", isApprove);
        values.put("approve_comment", comment);
        values.put("id", id);
        new SimpleRequestImpl("http://203.0.113.10:3001/organ/updateApproveFund", values, APPROVE_ITEM).execute();
    }

    @Override
    protected void findItems(int isApprove, int page, int size)
    {
        ContentValues values = new ContentValues();
        values.put("imei", CommonUtil.getImei(getActivity()));
        values.put("is_approve", isApprove);
        values.put("page", page);
        values.put("size", size);
        // The host activity must be a BaseFirmApproveListActivity: its organ id is read through
        // this cast, which throws for any other activity.
        values.put("organ_id", ((BaseFirmApproveListActivity) getActivity()).getOrganId());
        new SimpleRequestImpl("http://203.0.113.10:3001/organ/findApproveFundsByManager", values, FIND_ITEMS).execute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_firm_approve_list, container, false);
        // Binding must come before initListView, which uses lv_items. The adapter must be assigned
        // first too, because initListView hands mAdapter to the list.
        ButterKnife.bind(this, view);

        mAdapter = new FundAdapter();
        super.initListView();

        // The first load uses the filter that setIsApprove stored before the view was created, and
        // the page counter as it stands, which is 0 on a new fragment.
        findItems(mIsApprove, page, SIZE);
        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Unbinding sets lv_items to null, and onHttpResult checks for that, so replies that
        // arrive after the view is gone are dropped.
        ButterKnife.unbind(this);
    }

    public class SimpleRequestImpl extends VolleyRequest
    {
        public SimpleRequestImpl(String url, ContentValues values, int requestType)
        {
            super(url, values, requestType);
        }

        @Override
        public void onHttpResult(int requestType, HttpResult result)
        {
            if (lv_items == null) return;
            // Every reply ends the pull indicator, whether it carries data or not.
            lv_items.onRefreshComplete();
            switch (requestType)
            {
                case FIND_ITEMS:
                    // a failed pull-up leaves the next pull asking for the same page
                    if (!(result instanceof ContentResult) && !(result instanceof SuccessResult) && page > 0)
                    {
                        page--;
                    }
                    if (result instanceof ContentResult)
                    {
                        // A ContentResult here carries a JSON array of fund objects, and Gson maps
                        // each one onto Fund by field name.
                        JSONArray content = (JSONArray) ((ContentResult) result).getContent();
                        List<Fund> data = new Gson().fromJson(content.toString(), new TypeToken<List<Fund>>()
                        {
                        }.getType());
                        // Page 0 replaces the list and later pages append to it: with 10 rows
                        // shown, a pull-up answered with 10 more for page 1 leaves 20 rows.
                        if (page == 0)
                        {
                            ((FundAdapter) mAdapter).updateData(data);
                        } else
                        {
                            ((FundAdapter) mAdapter).mData.addAll(data);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                    // A SuccessResult is read as an empty page. On page 0 it empties the list; on
                    // later pages the rows stay and only the toast appears, and the page counter
                    // is not stepped back in this case.
                    if (result instanceof SuccessResult)
                    {
                        if (page == 0)
                        {
                            ((FundAdapter) mAdapter).updateData(null);
                        }
                        CommonUtil.showToast(getActivity(), "暂时没有更多报销审批");
                    }
                    break;
                case APPROVE_ITEM:
                    // Any other reply leaves the list as it is. On success the list reloads from
                    // page 0, so the decided item shows its new status.
                    if ((result instanceof SuccessResult) || (result instanceof ContentResult))
                    {
                        CommonUtil.showToast(getActivity(), "审批通过");
                        page = 0;
                        findItems(mIsApprove, page, SIZE);
                    }
                    break;
            }
        }
    }

    /**
     * Holds the rows in mData, which onHttpResult also appends to directly before notifying.
     * getView reads mData by position and does not go through getItem.
     */
    class FundAdapter extends BaseAdapter
    {
        List<Fund> mData = new ArrayList();

        public FundAdapter()
        {
        }

        /**
         * Caches a row's views on the row's tag, so recycled rows skip the id lookups.
         */
        class ViewHolder
        {
            @Bind(R.id.tv_title)
            TextView tv_title;
            @Bind(R.id.tv_cost)
            TextView tv_cost;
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

            ViewHolder(View convertView)
            {
                ButterKnife.bind(this, convertView);
            }
        }


        @Override
        public int getCount()
        {
            return mData == null ? 0 : mData.size();
        }

        @Override
        public Object getItem(int position)
        {
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            final Fund data = mData.get(position);
            // Rows are recycled, so every view below is set on each call, visibility included;
            // otherwise a row would keep the state of the item it showed before.
            if (convertView == null)
            {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_approve_fund, parent, false);
                convertView.setTag(new ViewHolder(convertView));
            }

            ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.tv_title.setText(data.getTitle());
            // Double.toString prints a cost of 100 as "100.0" and 12.5 as "12.5".
            holder.tv_cost.setText(Double.toString(data.getCost()));
            holder.tv_description.setText(data.getDescription());
            // create_at is read as milliseconds since the epoch.
            holder.tv_create_at.setText(DateUtils.dateTimeFormat.format(new Date(data.getCreate_at())));
            holder.btn_remove.setText("审批");
            // Only pending items (-1) get the decision button. The listener captures this row's
            // data, so the dialog acts on the item the row showed when the listener was set.
            if (data.getIs_approve() == -1)
            {
                holder.btn_remove.setVisibility(View.VISIBLE);
                holder.btn_remove.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Builds a dialog with one text field, and its text is sent as the comment
                        // with either decision.
                        final EditText text = new EditText(getActivity());
                        text.setHint("备注");

                        LinearLayout layout = new LinearLayout(getActivity());
                        layout.setOrientation(LinearLayout.VERTICAL);
                        layout.addView(text);

                        // 16 dp is converted to pixels and used as padding on all four sides of
                        // the field.
                        int pdL = DensityUtils.dp2px(getActivity(), 16);
                        layout.setPadding(pdL, pdL, pdL, pdL);
                        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).setTitle("审核").setView(layout)
                                .setPositiveButton("同意", new DialogInterface.OnClickListener()
                                {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                        approveItem(1, text.getText().toString(), data.getId());
                                        dialog.dismiss();
                                    }
                                })
                                .setNegativeButton("拒绝", new DialogInterface.OnClickListener()
                                {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                        approveItem(0, text.getText().toString(), data.getId());
                                        dialog.dismiss();
                                    }
                                }).create();
                        dialog.show();
                    }
                });
            } else
            {
                holder.btn_remove.setVisibility(View.GONE);
            }
            // The status suffix below replaces this text for decided items, so pending items show
            // only name and department. A null part prints as "null" through string concatenation.
            holder.tv_dept.setText(data.getDisplay_name() + data.getDept_name());
            // A missing comment shows a placeholder instead. The comment line stays hidden unless
            // the item is refused (0) or approved (1).
            holder.tv_approve_comment.setText(data.getApprove_comment() == null ? "无" : data.getApprove_comment());
            holder.tv_approve_comment.setVisibility(View.GONE);

            if (data.getIs_approve() == 0)
            {
                holder.tv_dept.setText(data.getDisplay_name() + data.getDept_name() + "|已拒绝");
                holder.tv_approve_comment.setVisibility(View.VISIBLE);
            }
            if (data.getIs_approve() == 1)
            {
                holder.tv_dept.setText(data.getDisplay_name() + data.getDept_name() + "|已同意");
                holder.tv_approve_comment.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        /**
         * Replaces all rows. A null list leaves the adapter empty, which is how a SuccessResult on
         * page 0 clears the list.
         */
        public void updateData(List<Fund> data)
        {
            mData.clear();
            if (data != null)
                mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Gson fills these private fields from JSON keys of the same names, so renaming a field breaks
     * its mapping. is_approve holds the -1/0/1 status that getView reads.
     */
    class Fund
    {
        private int id;
        private String title;
        private String description;
        private double cost;
        private long create_at;
        private int is_approve;
        private String display_name;
        private int user_id;
        private String approve_comment;
        private int dept_id;
        private String dept_name;

        public String getApprove_comment()
        {
            return approve_comment;
        }

        public void setApprove_comment(String approve_comment)
        {
            this.approve_comment = approve_comment;
        }

        public int getDept_id()
        {
            return dept_id;
        }

        public void setDept_id(int dept_id)
        {
            this.dept_id = dept_id;
        }

        public String getDept_name()
        {
            return dept_name;
        }

        public void setDept_name(String dept_name)
        {
            this.dept_name = dept_name;
        }

        public int getUser_id()
        {
            return user_id;
        }

        public void setUser_id(int user_id)
        {
            this.user_id = user_id;
        }

        public String getDisplay_name()
        {
            return display_name;
        }

        public void setDisplay_name(String display_name)
        {
            this.display_name = display_name;
        }

        public int getId()
        {
            return id;
        }

        public void setId(int id)
        {
            this.id = id;
        }

        public String getTitle()
        {
            return title;
        }

        public void setTitle(String title)
        {
            this.title = title;
        }

        public String getDescription()
        {
            return description;
        }

        public void setDescription(String description)
        {
            this.description = description;
        }

        public double getCost()
        {
            return cost;
        }

        public void setCost(double cost)
        {
            this.cost = cost;
        }

        public long getCreate_at()
        {
            return create_at;
        }

        public void setCreate_at(long create_at)
        {
            this.create_at = create_at;
        }

        public int getIs_approve()
        {
            return is_approve;
        }

        public void setIs_approve(int is_approve)
        {
            this.is_approve = is_approve;
        }
    }
}
