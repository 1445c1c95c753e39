/*
 * Click handler for the avatar editor's save button; each click hands the save straight to the
 * activity's imagePicker.
 */
package com.tellatia.activity;

import android.view.View;

class AvatarEditorSaveClickListener implements View.OnClickListener {
    final AvatarEditorActivity activity;

    AvatarEditorSaveClickListener(AvatarEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.imagePicker.save();
    }
}
