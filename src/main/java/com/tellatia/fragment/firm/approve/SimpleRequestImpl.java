/*
 * Receives the HTTP results for the trip approval fragment and branches on the reqType given at
 * construction. Type 1 is a page of trips: Gson parses it into Trip objects, which replace the
 * adapter's rows on page 0 and are appended on any other page. Type 2 is a decision: on success it
 * resets page to 0 and calls findItems again, and that result comes back through case 1.
 */
package com.tellatia.fragment.firm.approve;

import android.content.ContentValues;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tellatia.http.ContentResult;
import com.tellatia.http.HttpResult;
import com.tellatia.http.SuccessResult;
import com.tellatia.http.VolleyRequest;
import com.tellatia.utils.CommonUtil;

import java.util.List;

import org.json.JSONArray;

public class SimpleRequestImpl extends VolleyRequest {

    final FirmApproveListTripFragment fragment;

    public SimpleRequestImpl(FirmApproveListTripFragment fragment, String url, ContentValues params, int reqType) {
        super(url, params, reqType);
        this.fragment = fragment;
    }

    @Override
    public void onHttpResult(int reqType, HttpResult result) {
        // A null list view makes the whole result be dropped before any view is touched.
        if (fragment.lv_items == null) return;
        fragment.lv_items.onRefreshComplete();

        switch (reqType) {
            case 1: {
                // a failed pull-up leaves the next pull asking for the same page
                if (!(result instanceof ContentResult) && !(result instanceof SuccessResult) && fragment.page > 0) {
                    fragment.page--;
                }
                // The JSONArray is re-serialized and Gson fills each Trip by field name; for
                // example, key dept_name sets dept_name.
                if (result instanceof ContentResult) {
                    final JSONArray content = (JSONArray) ((ContentResult) result).getContent();
                    final Gson gson = new Gson();
                    List<Trip> newData = gson.fromJson(content.toString(), new TypeToken<List<Trip>>() {
                    }.getType());
                    if (fragment.page == 0)
                        ((TripAdapter) fragment.mAdapter).updateData(newData);
                    else
                        ((TripAdapter) fragment.mAdapter).appendData(newData);
                }

                // A bare SuccessResult means no rows. On page 0 the list is cleared; on later
                // pages the shown rows stay and only a toast appears.
                if (result instanceof SuccessResult) {
                    if(fragment.page==0)
                        ((TripAdapter) fragment.mAdapter).updateData(null);
                    CommonUtil.showToast(fragment.getActivity(), "暂时没有更多审批");
                    fragment.lv_items.onRefreshComplete();
                }
                break;
            }

            case 2: {
                // Results other than SuccessResult show nothing. Case 2 is the last case, so the
                // missing break has no effect.
                if (result instanceof SuccessResult) {
                    CommonUtil.showToast(fragment.getActivity(), "审批通过");
                    fragment.page = 0;
                    fragment.findItems(fragment.mIsApprove, fragment.page, 10);
                }
            }
        }
    }
}
