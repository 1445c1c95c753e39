package com.tellatia.fragment;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.tellatia.service.LuceneBinder;

/**
 * Links ContactFragment to the search service once binding completes. The service reference and
 * the serviceBound flag are the state the fragment checks before using the service.
 */
class ContactServiceConnection implements ServiceConnection
{
  ContactServiceConnection(final ContactFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onServiceConnected(final ComponentName className, final IBinder service)
  {
    // The binder must be a LuceneBinder, or the cast fails. The service is stored before the flag
    // is set, so a set flag always comes with a service.
    this.fragment.luceneService = ((LuceneBinder) service).getService();
    this.fragment.serviceBound = true;
  }

  @Override
  public void onServiceDisconnected(final ComponentName className)
  {
    // Only the flag is cleared. luceneService keeps its previous reference.
    this.fragment.serviceBound = false;
  }

  final ContactFragment fragment;
}
