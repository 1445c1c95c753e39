/*
 * Focus listener for MaterialEditText. When both the floating label and the focus animation are
 * enabled, it plays the focus animator forward on gaining focus and in reverse on losing it. It
 * then always forwards the event to the edit text's own focusChangeListener, if one is set.
 */
package com.tellatia.widget;

import android.view.View;

class LabelFocusListener implements View.OnFocusChangeListener {
    final MaterialEditText editText;

    LabelFocusListener(MaterialEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // 启用浮动标签时
        if (editText.floatingLabelEnabled) {
            // 焦点变化时播放标签动画
            if (editText.labelFocusAnimationEnabled) {
                if (hasFocus) {
                    if (editText.getLabelFocusAnimator().isStarted()) {
                        editText.getLabelFocusAnimator().reverse();
                    } else {
                        editText.getLabelFocusAnimator().start();
                    }
                } else {
                    editText.getLabelFocusAnimator().reverse();
                }
            }
        }
        if (editText.focusChangeListener != null) {
            editText.focusChangeListener.onFocusChange(v, hasFocus);
        }
    }
}
