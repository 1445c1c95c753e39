/*
 * Validates the label content field against contentRule when it loses focus, so its error shows as
 * the user leaves it.
 */
package com.tellatia.activity;

import android.view.View;

import com.tellatia.utils.ValidationPatterns;

class LabelContentFocusListener implements View.OnFocusChangeListener {
    final LabelAddActivity activity;

    LabelContentFocusListener(LabelAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(!hasFocus)
            activity.et_content.validate(ValidationPatterns.contentRule);
    }
}
