/*
 * Opens GroupSelectActivity with the contact's current group ids and waits for a result.
 */
package com.tellatia.fragment;

import android.content.Intent;
import android.view.View;

import com.tellatia.activity.GroupSelectActivity;

class GroupSelectClickListener implements View.OnClickListener
{
  GroupSelectClickListener(final ContactDetailFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(final View view)
  {
    final Intent intent = new Intent(this.fragment.getActivity(), GroupSelectActivity.class);
    intent.putExtra("param_select_groups", this.fragment.groupIds);
    // Request code 5 is what the fragment's result handling has to match to receive the selection.
    this.fragment.startActivityForResult(intent, 5);
  }

  final ContactDetailFragment fragment;
}
