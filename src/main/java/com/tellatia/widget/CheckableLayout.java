/*
 * LinearLayout that acts as one Checkable for its whole subtree. After inflation it walks its
 * children once and records every Checkable view that is not a group. setChecked then sets each
 * recorded view to the new state, while isChecked reports the layout's own flag.
 */
package com.tellatia.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class CheckableLayout extends LinearLayout implements Checkable {

    private List<Checkable> checkables;
    private Context context;
    private boolean checked;

    public CheckableLayout(Context context) {
        super(context);
        initialize(context);
    }

    public CheckableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public CheckableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CheckableLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize(context);
    }

    private void initialize(Context context) {
        this.context = context;
        this.checkables = new ArrayList<>();
        // The layout takes focus ahead of its children.
        this.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
    }

    private void collectCheckables(View v, List<Checkable> checkables) {
        // Only leaf views are collected. A ViewGroup is searched but never added, even if it is
        // Checkable, so this layout never ends up in its own list.
        if (!(v instanceof ViewGroup)) {
            if (v instanceof Checkable) {
                checkables.add((Checkable) v);
            }
        } else {
            int len = ((ViewGroup) v).getChildCount();
            if (len > 0) {
                for (int i = 0; i < len; i++) {
                    View view = ((ViewGroup) v).getChildAt(i);
                    collectCheckables(view, checkables);
                }
            }
        }
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Collected once, so children added after inflation are not tracked. When the layout is
        // built in code without inflation, the list stays empty and setChecked only changes the
        // flag.
        collectCheckables(this, checkables);
    }

    public void setChecked(boolean checked) {
        // Setting the same state again does nothing.
        if (this.checked != checked) {
            for (Checkable c : checkables) {
                c.setChecked(checked);
                // Runs once per recorded child, so with no recorded children the drawable state is
                // not refreshed here.
                this.refreshDrawableState();
            }
            this.checked = checked;
        }

    }

    public void toggle() {
        this.setChecked(!this.checked);
    }
}
