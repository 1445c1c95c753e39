/*
 * Validates the label title field against titleRule when it loses focus, so title errors appear as
 * the user leaves the field.
 */
package com.tellatia.activity;

import android.view.View;

import com.tellatia.utils.ValidationPatterns;

class LabelTitleFocusListener implements View.OnFocusChangeListener {
    final LabelAddActivity activity;

    LabelTitleFocusListener(LabelAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(!hasFocus)
            activity.et_title.validate(ValidationPatterns.titleRule);
    }
}
