/*
 * Dialog click handler that removes a member: any button takes the checking adapter's item id at
 * the stored position and passes it, as a string with smateId, to removeMember.
 */
package com.tellatia.activity.smate;

import android.content.DialogInterface;

class DeleteItemDialogListener implements DialogInterface.OnClickListener {

    final SmateManageActivity activity;

    final int position;

    DeleteItemDialogListener(SmateManageActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.removeMember(
                activity.smateId, String.valueOf(activity.checkingAdapter.getItemId(position)));
    }
}
