/*
 * Animates a MaterialEditText's floating label from its text: after each edit, text appearing
 * plays the label animator forward, and clearing it plays the animator in reverse.
 */
package com.tellatia.widget;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;

class FloatingLabelWatcher implements TextWatcher {
    final MaterialEditText editText;

    FloatingLabelWatcher(MaterialEditText editText) {
        this.editText = editText;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void afterTextChanged(Editable s) {
        if (!editText.floatingLabelEnabled) return;

        //未输入
        if (s.length() == 0) {
            // The shared floatingLabelShown flag limits this to one animation per change between
            // empty and non-empty.
            if (editText.floatingLabelShown) {
                editText.floatingLabelShown = false;
                editText.getLabelAnimator().reverse();
            }
        } else {
            // 键入时第一次启动动画
            if (!editText.floatingLabelShown) {
                editText.floatingLabelShown = true;
                // A hide animation that is still running is turned back toward shown rather than
                // restarted from its beginning.
                if (editText.getLabelAnimator().isStarted()) {
                    editText.getLabelAnimator().reverse();
                } else {
                    editText.getLabelAnimator().start();
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
