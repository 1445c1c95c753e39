/*
 * On a swipe-to-refresh, starts request 1002 through the fragment's main service.
 */
package com.tellatia.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
  RefreshListener(final ContactFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh()
  {
    this.fragment.getMainService().startRequest(1002, this.fragment);
    // The spinner is stopped as soon as the request starts. It does not wait for the request to
    // finish.
    this.fragment.srl_refresh.setRefreshing(false);
  }

  final ContactFragment fragment;
}
