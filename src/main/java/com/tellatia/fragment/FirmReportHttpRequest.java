/*
 * A Volley request that passes its HTTP result, together with the request code set at
 * construction, back to the owning FirmReportFragment's onResult.
 */
package com.tellatia.fragment;

import android.content.ContentValues;

import com.tellatia.http.HttpResult;
import com.tellatia.http.VolleyRequest;

class FirmReportHttpRequest extends VolleyRequest {

    final FirmReportFragment fragment;

    FirmReportHttpRequest(FirmReportFragment fragment, String url, ContentValues parameters, int resultCode) {
        super(url, parameters, resultCode);
        this.fragment = fragment;
    }

    @Override
    public void onHttpResult(int requestCode, HttpResult result) {
        fragment.onResult(requestCode, result);
    }
}
