/*
 * Launches CallActivity with request code 1 and hides the button that was pressed.
 */
package com.tellatia.fragment;

import android.content.Intent;
import android.view.View;

import com.tellatia.activity.CallActivity;

class StartCallClickListener implements View.OnClickListener
{
  StartCallClickListener(final CallLogFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(final View view)
  {
    this.fragment.startActivityForResult(
        new Intent(this.fragment.getActivity(), CallActivity.class), 1);
    // INVISIBLE keeps the button's layout space while it is hidden.
    view.setVisibility(View.INVISIBLE);
  }

  final CallLogFragment fragment;
}
