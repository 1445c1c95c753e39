/*
 * On click, calls IntentNavigator.startMy with the YellowPagesFragment's activity. Nothing else
 * happens.
 */
package com.tellatia.fragment;

import android.view.View;

import com.tellatia.utils.IntentNavigator;

class LocateClickListener implements View.OnClickListener
{
  LocateClickListener(final YellowPagesFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(final View view)
  {
    IntentNavigator.startMy(this.fragment.getActivity());
  }

  final YellowPagesFragment fragment;
}
