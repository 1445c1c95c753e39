package lb.library;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Stand-in for the "lb" PinnedHeaderListView library (package lb.library), which no registry
 * serves. A ListView that draws a header view (a TextView) over its top edge showing the section
 * of the top row. The adapter, a d set as the scroll listener, updates it on every scroll; the
 * first row of the next section pushes it up.
 */
public class PinnedHeaderListView extends ListView {

    private View header;
    private boolean headerVisible;
    private int headerTop;
    private boolean transparencyChanges = true;

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPinnedHeaderView(View view) {
        header = view;
        requestLayout();
    }

    /**
     * Whether the pinned header fades while it is pushed up.
     */
    public void setEnableHeaderTransparencyChanges(boolean enable) {
        transparencyChanges = enable;
    }

    void configurePinnedHeader(d<?> adapter, int position) {
        if (header == null) {
            return;
        }
        int section = adapter.getSectionForPosition(position);
        headerVisible = getChildCount() > 0 && adapter.showHeader((TextView) header, section);
        if (headerVisible) {
            header.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            header.layout(0, 0, getWidth(), header.getMeasuredHeight());
            int bottom = getChildAt(0).getBottom();
            headerTop = adapter.getSectionForPosition(position + 1) != section && bottom < header.getHeight()
                    ? bottom - header.getHeight() : 0;
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerVisible) {
            int saved = canvas.save();
            canvas.translate(0, headerTop);
            if (transparencyChanges && headerTop < 0) {
                canvas.saveLayerAlpha(0, 0, getWidth(), header.getHeight(),
                        255 * (header.getHeight() + headerTop) / header.getHeight(), Canvas.ALL_SAVE_FLAG);
            }
            header.draw(canvas);
            canvas.restoreToCount(saved);
        }
    }
}
