/*
 * Button colored from the hosting BaseActivity's theme: construction sets the primary color as its
 * background, and touches swap in the dark primary color while it is pressed.
 */
package com.tellatia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.tellatia.app.BaseActivity;

/**
 * 主题按钮
 */
public class ThemeButton extends Button {
    /**
     * Must be a BaseActivity; every color lookup casts it, so any other Context throws
     * ClassCastException.
     */
    private Context context;

    public ThemeButton(Context context) {
        super(context);
        this.context = context;
        // Set after the super constructor, so it replaces any background given in layout
        // attributes.
        setBackgroundColor(((BaseActivity) this.context).getColorPrimary());
    }

    public ThemeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setBackgroundColor(((BaseActivity) this.context).getColorPrimary());
    }

    public ThemeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setBackgroundColor(((BaseActivity) this.context).getColorPrimary());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // DOWN shows the dark primary color and UP or CANCEL restores the primary color. Other
        // actions leave the color as it is.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            setBackgroundColor(((BaseActivity) this.context).getColorPrimaryDark());
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            setBackgroundColor(((BaseActivity) this.context).getColorPrimary());
        }
        // The color changes happen before super, which still performs the normal click and
        // long-click handling.
        return super.onTouchEvent(event);
    }
}
