/*
 * NestedScrollView that keeps a task calling performLongClick on itself. Only the context-only
 * constructor creates that task; the other two constructors leave it null.
 */
package com.tellatia.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * <pre>
 * desc   : 自定义 NestedScrollView
 * </pre>
 */
public class NewNestedScrollView extends NestedScrollView {
    /* 触发长按的任务 */
    private Runnable longClickTask;

    public NewNestedScrollView(Context context) {
        super(context);
        longClickTask = new LongClickRunnable(this);
    }

    public NewNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
