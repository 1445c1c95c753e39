/*
 * Lets a floating RelativeLayout shown through the WindowManager be dragged by touch. A DOWN
 * records where the finger sits inside the view. Each MOVE and the final UP place the window so
 * that point stays under the finger, apply the params with updateViewLayout and save the new y
 * under CallerShowHeigh. The application context must be a BaseApplication, since the field
 * initializers cast it.
 */
package com.tellatia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.tellatia.app.BaseApplication;
import com.tellatia.app.PreferenceKey;

/**
 * 移动的RelativeLayout
 */
public class MoveRelativeLayout extends RelativeLayout {
    private float startX;
    private float startY;
    private float rawX;
    private float rawY;

    private BaseApplication app = (BaseApplication) getContext().getApplicationContext();

    private WindowManager windowManager = (WindowManager) getContext().getApplicationContext()
            .getSystemService(Context.WINDOW_SERVICE);

    // 布局参数
    private WindowManager.LayoutParams layoutParams = ((BaseApplication) getContext().
            getApplicationContext()).getWindowParams();

    public MoveRelativeLayout(Context context) {
        super(context);
    }

    public MoveRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoveRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 更新悬浮窗口的位置并保存高度
     */
    private void updatePosition() {
        //  重新定义 显示窗口的位置
        layoutParams.x = (int) (rawX - startX);
        // The window position is the raw screen point minus the in-view offset. For example, a
        // DOWN at (30, 40) followed by a move to raw (200, 525) gives rawY 500 and a window at
        // (170, 460).
        layoutParams.y = (int) (rawY - startY);

        //  更新窗口位置
        windowManager.updateViewLayout(this, layoutParams);

        app.putIntSetting(PreferenceKey.CallerShowHeigh, (int) (rawY - startY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        rawX = event.getRawX();
        // The raw Y is shifted up by 25 pixels before every use, including the saved height.
        rawY = event.getRawY() - 25;

        Log.i("currP", "currX" + rawX + "====currY" + rawY); //获取相对屏幕的坐标，即以屏幕左上角为原点
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                Log.i("startP", "startX" + startX + "====startY" + startY);
                break;
            case MotionEvent.ACTION_UP:
                updatePosition();
                // The offsets are cleared after UP, and the next DOWN records new ones.
                startY = 0;
                startX = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                updatePosition();
                break;
            default:
                break;
        }
        // Consuming every event keeps the following MOVE and UP events of the gesture coming to
        // this view.
        return true;
    }

}
