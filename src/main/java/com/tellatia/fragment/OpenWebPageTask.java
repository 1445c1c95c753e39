/*
 * Click handler that runs only when ConnectedClickListener decides a connection is available. It
 * then opens WebActivity with a fixed URL and action bar title.
 */
package com.tellatia.fragment;

import android.content.Context;
import android.content.Intent;

import com.tellatia.activity.WebActivity;
import com.tellatia.receiver2.ConnectedClickListener;

class OpenWebPageTask extends ConnectedClickListener
{
  OpenWebPageTask(final YellowPagesFragment fragment,
      final Context context)
  {
    super(context);
    this.fragment = fragment;
  }

  @Override
  public void onConnected()
  {
    final Intent intent = new Intent(this.fragment.getActivity(), WebActivity.class);
    // The extras are read by WebActivity under these exact keys.
    intent.putExtra("webURL", "http://cloud.example/index.html");
    intent.putExtra("actionBarTitle", "企业云");
    this.fragment.startActivity(intent);
  }

  final YellowPagesFragment fragment;
}
