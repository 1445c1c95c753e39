/*
 * Runs when the delete dialog is confirmed and removes one call-log entry through ContactsUtil.
 */
package com.tellatia.fragment;

import android.content.DialogInterface;

import com.tellatia.utils.ContactsUtil;

class DeleteConfirmListener implements DialogInterface.OnClickListener
{
  DeleteConfirmListener(final DeleteRecordListener listener, final int position)
  {
    this.owner = listener;
    this.position = position;
  }

  @Override
  public void onClick(final DialogInterface dialog,
      final int which)
  {
    // The position was fixed when the dialog opened. The adapter id for that position is looked up
    // only now, at confirmation.
    ContactsUtil.deleteCallLogs(this.owner.fragment.callLogAdapter.getItemId(this.position));
  }

  final DeleteRecordListener owner;
  final int position;
}
