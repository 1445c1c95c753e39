/*
 * Click handler that closes the avatar editor by calling finish on the AvatarEditorActivity it was
 * built with.
 */
package com.tellatia.activity;

import android.view.View;

class AvatarEditorFinishListener implements View.OnClickListener {

    final AvatarEditorActivity activity;

    AvatarEditorFinishListener(AvatarEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
