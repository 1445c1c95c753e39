package com.tellatia.fragment;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.tellatia.service.MainBinder;

class MyServiceConnection implements ServiceConnection
{
  MyServiceConnection(final MyFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onServiceConnected(final ComponentName name,
      final IBinder service)
  {
    // The service and flag are set before request 1001, so code that checks bound finds a
    // usable service.
    this.fragment.mainService = ((MainBinder) service).getService();
    this.fragment.bound = true;
    this.fragment.mainService.startParamRequest(1001, this.fragment.deviceInfo, this.fragment);
  }

  @Override
  public void onServiceDisconnected(final ComponentName name)
  {
    // Only the flag is cleared. mainService keeps its old reference, so check bound before
    // using it.
    this.fragment.bound = false;
  }

  final MyFragment fragment;
}
