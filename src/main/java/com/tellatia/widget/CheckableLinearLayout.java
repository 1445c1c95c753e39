/*
 * LinearLayout whose checked state lives entirely in its second child, which must be Checkable;
 * every Checkable call is forwarded to that child.
 */
package com.tellatia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

public class CheckableLinearLayout extends LinearLayout implements Checkable {

    private Checkable checkable;

    public CheckableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isChecked() {
        return checkable.isChecked();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Index 1 is the second child. The layout must come from XML inflation, or checkable stays
        // null.
        checkable =(Checkable) getChildAt(1);
    }

    public void setChecked(boolean checked) {
        checkable.setChecked(checked);
    }

    public void toggle() {
        checkable.toggle();
    }
}
