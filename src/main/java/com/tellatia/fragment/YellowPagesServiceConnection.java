/*
 * Binds YellowPagesFragment to the main service and, once bound, decides whether location data
 * must be refreshed.
 */
package com.tellatia.fragment;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.tellatia.app.PreferenceKey;
import com.tellatia.service.MainBinder;

import java.util.Date;

class YellowPagesServiceConnection implements ServiceConnection
{
  YellowPagesServiceConnection(final YellowPagesFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onServiceConnected(final ComponentName name,
      final IBinder service)
  {
    this.fragment.mainService = ((MainBinder) service).getService();
    // The service and the flag are set before any request, because ReloadClickListener checks
    // serviceBound before using mainService.
    this.fragment.serviceBound = true;

    final long lastUpdateTime =
        this.fragment.app.getLongSetting(PreferenceKey.LOCATION_UPDATE_TIME, 0L);
    final long updateInterval =
        this.fragment.app.getLongSetting(PreferenceKey.LOCATION_UPDATE_INTERVAL, 3600000L);

    // A missing timestamp (0) always forces request 1. Otherwise the request runs once the
    // interval has passed. For example, with the default 3600000 ms, 1800000 ms after the last
    // update gives no request, and 3600000 ms after gives one.
    final boolean needUpdate =
        lastUpdateTime == 0
            || (new Date().getTime() - lastUpdateTime) >= updateInterval;

    if (needUpdate) {
      this.fragment.mainService.startRequest(1, this.fragment);
    }
  }

  @Override
  public void onServiceDisconnected(final ComponentName name)
  {
    // Only the flag is cleared. mainService keeps its old reference.
    this.fragment.serviceBound = false;
  }

  final YellowPagesFragment fragment;
}
