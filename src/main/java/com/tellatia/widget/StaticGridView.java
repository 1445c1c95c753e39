/*
 * GridView that measures tall enough for every item and swallows MOVE events, so it neither
 * scrolls itself nor passes drags to its children.
 */
package com.tellatia.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * <pre>
 * desc   : 全部展开显示的GridView
 * </pre>
 */
public class StaticGridView extends GridView {

    public StaticGridView(Context context) {
        super(context);
    }

    public StaticGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StaticGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /* move事件不向下分发，直接消费 */
    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        // MOVE returns true without reaching super, so the grid never receives drags; DOWN, UP and
        // other actions go through normally.
        return ev.getAction() == MotionEvent.ACTION_MOVE || super.dispatchTouchEvent(ev);
    }

    /**
     * Measure the grid to be the height of all its items
     **/
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 fits in MeasureSpec's size bits, which makes the AT_MOST limit
        // effectively unbounded.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST));
    }
}
