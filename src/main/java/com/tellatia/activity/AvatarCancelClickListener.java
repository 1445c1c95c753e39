/*
 * Closes the avatar editor when the cancel view is tapped by finishing the activity it was built
 * with, without saving anything.
 */
package com.tellatia.activity;

import android.view.View;

class AvatarCancelClickListener implements View.OnClickListener {
    final AvatarEditorActivity activity;

    AvatarCancelClickListener(AvatarEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
