/*
 * On a long press of a call-log detail row, asks for confirmation before deleting.
 * DeleteConfirmListener carries the position into the positive button.
 */
package com.tellatia.fragment;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class DeleteRecordListener implements AdapterView.OnItemLongClickListener
{
  DeleteRecordListener(final CallLogDetailFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public boolean onItemLongClick(final AdapterView<?> parent,
      final View view,
      final int position,
      final long id)
  {
    final AlertDialog.Builder builder =
        new AlertDialog.Builder(this.fragment.getActivity());
    builder.setMessage("是否删除通话记录");
    // The cancel button has a null listener, so pressing it just closes the dialog with no
    // deletion.
    builder.setPositiveButton("确定", new DeleteConfirmListener(this, position));
    builder.setNegativeButton("取消", null);
    builder.show();
    // Returning true marks the long press as handled.
    return true;
  }

  final CallLogDetailFragment fragment;
}
