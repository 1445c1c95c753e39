/*
 * Shows a company manager's list of trip approval requests and sends approve or reject decisions.
 * Each call builds a ContentValues map and runs a SimpleRequestImpl tagged 1 for a page load or 2
 * for a decision. That request's handler reads this fragment's page, adapter and list view.
 * onCreateView installs a TripAdapter and asks for the first page of 10.
 */
package com.tellatia.fragment.firm.approve;

import android.content.ContentValues;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.tellatia.R;
import com.tellatia.activity.firm.approve.BaseFirmApproveListActivity;
import com.tellatia.utils.CommonUtil;

/**
 * 企业管理员审批出差列表
 */
public class FirmApproveListTripFragment extends BaseFirmApproveListFragment {

    /**
     * isApprove arrives from the adapter's dialog as 1 for agree or 0 for reject. A successful
     * type-2 result makes the handler reset page to 0 and reload.
     */
    @Override
    protected void approveItem(int isApprove, String comment, int id) {
        ContentValues params = new ContentValues();
        params.put("imei", CommonUtil.getImei(getActivity()));
        params.put("is_approve", isApprove);
        params.put("approve_comment", comment);
        params.put("id", id);
        new SimpleRequestImpl(this, "http://203.0.113.10:3001/organ/updateApproveTrip", params, 2).execute();
    }

    /**
     * organ_id is read by casting the host activity, so this fragment must sit in a
     * BaseFirmApproveListActivity or the cast throws.
     */
    @Override
    protected void findItems(int isApprove, int page, int pageSize) {
        ContentValues params = new ContentValues();
        params.put("imei", CommonUtil.getImei(getActivity()));
        params.put("is_approve", isApprove);
        params.put("page", page);
        params.put("size", pageSize);
        params.put("organ_id", ((BaseFirmApproveListActivity)getActivity()).getOrganId());

        new SimpleRequestImpl(this, "http://203.0.113.10:3001/organ/findApproveTripsByManager", params, 1).execute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_firm_approve_list, container, false);
        ButterKnife.bind(this, view);
        // The adapter must exist before the first findItems, because the response handler casts
        // mAdapter to TripAdapter.
        mAdapter = new TripAdapter(this);
        initListView();
        findItems(mIsApprove, page, 10);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife.unbind releases the views bound in onCreateView.
        ButterKnife.unbind(this);
    }
}
