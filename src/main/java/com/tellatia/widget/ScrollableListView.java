/*
 * ListView that measures its height with an AT_MOST spec of Integer.MAX_VALUE >> 2, a size that
 * fits in MeasureSpec's size bits. As a result it grows tall enough to hold every row instead of
 * scrolling.
 */
package com.tellatia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * <pre>
 * desc   : listview 设置为全部展开显示
 * </pre>
 */
public class ScrollableListView extends ListView {

    public ScrollableListView(Context context) {
        super(context);
    }

    public ScrollableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
