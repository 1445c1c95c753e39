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

import butterknife.ButterKnife;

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
 * 员工看自己发起的报销审批 (same pattern as FirmApproveMyTripActivity). The FAB clicks are wired
 * here because BaseFirmApproveMyActivity's binder binds only the fields.
 */
public class FirmApproveMyFundActivity extends BaseFirmApproveMyActivity implements View.OnClickListener {

    public static final int FIND_APPROVE_FUNDS = 2001;
    public static final int REMOVE_APPROVE_FUND = 2002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve_my);
        ButterKnife.bind(this);
        setDisplayHomeAsUp();
        setTitle("我的报销审批");

        btn_add.setOnClickListener(this);
        btn_add_approve.setOnClickListener(this);
        btn_approve.setOnClickListener(this);

        mAdapter = new FundAdapter();
        super.initListView();
        findItems(page, SIZE);
    }

    @Override
    public void onClick(View v) {
        fam_menu.collapse();
        if (v == btn_approve) {
            // FirmApproveListFundFragment has no host screen
            CommonUtil.showToast(this, "正在开发");
            return;
        }
        Intent intent = new Intent();
        intent.setClass(getBaseContext(), FirmApproveAddFundActivity.class);
        intent.putExtra("organ_id", mOrganId);
        startActivityForResult(intent, ADD_APPROVE);
    }

    @Override
    protected void findItems(int page, int size) {
        ContentValues values = new ContentValues();
        values.put("imei", CommonUtil.getImei(getBaseContext()));
        values.put("page", page);
        values.put("size", size);
        values.put("organ_id", mOrganId);
        new SimpleRequestImpl("http://203.0.113.10:3001/organ/findApproveFunds", values, FIND_APPROVE_FUNDS).execute();
    }

    @Override
    protected void removeItem(int id) {
        ContentValues values = new ContentValues();
        values.put("imei", CommonUtil.getImei(getBaseContext()));
        values.put("id", id);
        new SimpleRequestImpl("http://203.0.113.10:3001/organ/removeApproveFund", values, REMOVE_APPROVE_FUND).execute();
    }

    public class SimpleRequestImpl extends VolleyRequest {

        public SimpleRequestImpl(String url, ContentValues contentValues, int requestCode) {
            super(url, contentValues, requestCode);
        }

        @Override
        public void onHttpResult(int requestCode, HttpResult httpResult) {
            mListView.onRefreshComplete();
            // a failed pull-up leaves the next pull asking for the same page
            if (requestCode == FIND_APPROVE_FUNDS && !(httpResult instanceof ContentResult)
                    && !(httpResult instanceof SuccessResult) && page > 0) {
                page--;
            }
            if (httpResult instanceof ServerMessageResult) {
                CommonUtil.showToast(FirmApproveMyFundActivity.this, ((ServerMessageResult) httpResult).getMessage());
            } else if (httpResult instanceof ExceptionResult) {
                CommonUtil.showToast(FirmApproveMyFundActivity.this, ((ExceptionResult) httpResult).getExceptionMessage());
            } else if (requestCode == FIND_APPROVE_FUNDS) {
                if (httpResult instanceof ContentResult) {
                    JSONArray array = (JSONArray) ((ContentResult) httpResult).getContent();
                    List<Fund> funds = new Gson().fromJson(array.toString(), new TypeToken<List<Fund>>() {
                    }.getType());
                    if (page == 0) {
                        ((FundAdapter) mAdapter).upDateData(funds);
                    } else {
                        ((FundAdapter) mAdapter).mData.addAll(funds);
                        mAdapter.notifyDataSetChanged();
                    }
                } else if (httpResult instanceof SuccessResult) {
                    if (page == 0) {
                        ((FundAdapter) mAdapter).upDateData(null);
                    }
                    CommonUtil.showToast(FirmApproveMyFundActivity.this, "暂时没有更多报销审批");
                }
            } else if (requestCode == REMOVE_APPROVE_FUND && httpResult instanceof SuccessResult) {
                CommonUtil.showToast(FirmApproveMyFundActivity.this, "撤销成功");
                page = 0;
                findItems(page, SIZE);
            }
        }
    }

    static class Fund {
        int id;
        String title;
        String description;
        double cost;
        long create_at;
        int is_approve;
        String approve_comment;
        String dept_name;
    }

    class FundAdapter extends BaseAdapter {
        private List<Fund> mData = new ArrayList<>();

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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final Fund fund = mData.get(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(FirmApproveMyFundActivity.this)
                        .inflate(R.layout.item_approve_fund, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.tv_title)).setText(fund.title);
            ((TextView) convertView.findViewById(R.id.tv_cost)).setText(Double.toString(fund.cost));
            ((TextView) convertView.findViewById(R.id.tv_description)).setText(fund.description);
            ((TextView) convertView.findViewById(R.id.tv_create_at))
                    .setText(DateUtils.dateTimeFormat.format(new Date(fund.create_at)));
            Button btn_remove = (Button) convertView.findViewById(R.id.btn_remove);
            // 0表示拒绝，1表示同意通过，-1表示默认状态; only a pending request can be withdrawn
            if (fund.is_approve == -1) {
                btn_remove.setVisibility(View.VISIBLE);
                btn_remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeItem(fund.id);
                    }
                });
            } else {
                btn_remove.setVisibility(View.GONE);
            }
            TextView tv_dept = (TextView) convertView.findViewById(R.id.tv_dept);
            TextView tv_approve_comment = (TextView) convertView.findViewById(R.id.tv_approve_comment);
            tv_dept.setText(fund.dept_name);
            tv_approve_comment.setText(fund.approve_comment == null ? "无" : fund.approve_comment);
            tv_approve_comment.setVisibility(View.GONE);
            if (fund.is_approve == 0) {
                tv_dept.setText(fund.dept_name + "|" + "已拒绝");
                tv_approve_comment.setVisibility(View.VISIBLE);
            }
            if (fund.is_approve == 1) {
                tv_dept.setText(fund.dept_name + "|" + "已同意");
                tv_approve_comment.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        public void upDateData(List<Fund> data) {
            mData.clear();
            if (data != null) {
                mData.addAll(data);
            }
            notifyDataSetChanged();
        }
    }
}
