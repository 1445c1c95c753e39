/*
 * On click, opens label search through IntentNavigator.startLabelSearch.
 */
package com.tellatia.fragment;

import android.view.View;

import com.tellatia.utils.IntentNavigator;

class SyncClickListener implements View.OnClickListener
{
  SyncClickListener(final YellowPagesFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(final View view)
  {
    IntentNavigator.startLabelSearch(this.fragment.getActivity());
  }

  final YellowPagesFragment fragment;
}
