/*
 * On click, opens the registration screen through IntentNavigator.startReg.
 */
package com.tellatia.fragment;

import android.view.View;

import com.tellatia.utils.IntentNavigator;

class MyActionClickListener implements View.OnClickListener
{
  MyActionClickListener(final MyFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(final View view)
  {
    IntentNavigator.startReg(this.fragment.getActivity());
  }

  final MyFragment fragment;
}
