/*
 * On click, sends the items captured at construction through request 1002 of the main service.
 */
package com.tellatia.fragment;

import android.view.View;

import java.util.List;

class SendItemsClickListener implements View.OnClickListener
{
  SendItemsClickListener(final MergeFragment fragment,
      final List items)
  {
    this.fragment = fragment;
    this.items = items;
  }

  @Override
  public void onClick(final View view)
  {
    // The fragment is passed as the request's callback.
    this.fragment.getMainService().startListRequest(1002, this.items, this.fragment);
  }

  final MergeFragment fragment;
  final List items;
}
