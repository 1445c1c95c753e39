/*
 * Dialog click handler that approves the pending member at the stored position: any button reads
 * that member's id from the checking adapter and passes it, as a string with smateId, to
 * approveMember.
 */
package com.tellatia.activity.smate;

import android.content.DialogInterface;

class CheckingDialogListener implements DialogInterface.OnClickListener {

    final SmateManageActivity activity;

    final int position;

    CheckingDialogListener(SmateManageActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.approveMember(
                activity.smateId, String.valueOf(activity.checkingAdapter.getMember(position).getId()));
    }
}
