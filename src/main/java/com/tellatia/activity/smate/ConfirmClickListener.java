/*
 * Positive-button handler of the dialog built by ExitConfirmTask. It asks the owning detail
 * activity to remove the smate with that activity's own smateId.
 */
package com.tellatia.activity.smate;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {

    final ExitConfirmTask owner;

    ConfirmClickListener(ExitConfirmTask task) {
        owner = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.detailActivity.removeSmate(owner.detailActivity.smateId);
    }

}
