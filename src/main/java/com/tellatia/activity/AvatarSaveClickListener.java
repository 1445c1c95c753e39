/*
 * Handles the save tap in the avatar editor by calling save on the activity's imagePicker; this
 * listener does not finish the activity itself.
 */
package com.tellatia.activity;

import android.view.View;

class AvatarSaveClickListener implements View.OnClickListener {
    final AvatarEditorActivity activity;

    AvatarSaveClickListener(AvatarEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.imagePicker.save();
    }
}
