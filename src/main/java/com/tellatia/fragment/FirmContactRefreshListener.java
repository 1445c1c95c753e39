/*
 * When the user swipes to refresh, asks the fragment's MainService for a location update with
 * request code 1003, with the fragment receiving the result.
 */
package com.tellatia.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class FirmContactRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final FirmContactFragment fragment;

    FirmContactRefreshListener(FirmContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.getMainService().requestLocation(1003, fragment);
    }
}
