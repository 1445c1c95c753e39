/*
 * Vertical index bar of A–Z plus "#". A touch maps to a letter by its y share of the view height.
 * A newly touched letter is sent to the listener, shown in the optional hint TextView and stored
 * as selectedIndex, which onDraw paints in fake bold. Lifting, cancelling or a hover exit clears
 * the selection, the background and the hint.
 */
package com.tellatia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.tellatia.R;

/**
 * 通讯录索引字母与导览
 */
public class SideBar extends View {

    public static String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
            "V", "W", "X", "Y", "Z", "#"};

    private TextView hintView;
    private OnLetterChangedListener listener;

    /**
     * -1 means no letter is selected, which also makes the first touch on any letter count as a
     * change.
     */
    private int selectedIndex = -1;
    private Paint paint = new Paint();

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();// 点击y坐标
        final int oldSelected = selectedIndex;
        final OnLetterChangedListener curListener = this.listener;
        // Example: with a height of 540, y = 100 gives (int)(100 / 540 × 27) = 5, the letter "F";
        // y = 540 gives 27, which is outside the array and ignored below.
        final int curIndex = (int) (y / getHeight() * letters.length);// 点击y坐标所占总高度的比例*字母数组的长度即为点击的字母索引

        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_HOVER_EXIT:
                setBackgroundDrawable(new ColorDrawable(0x00000000));
                selectedIndex = -1;
                invalidate();
                if (hintView != null) {
                    hintView.setVisibility(INVISIBLE);
                }
                break;

            default:
                // Every other action, such as DOWN and MOVE, shows the pressed background even
                // when the letter has not changed.
                setBackgroundResource(R.drawable.sidebar_background);
                // Comparing against the previous index fires the callback once per letter, not
                // once per MOVE event.
                if (oldSelected != curIndex) {
                    if (curIndex >= 0 && curIndex < letters.length) {
                        if (curListener != null) {
                            curListener.onLetterChanged(letters[curIndex]);
                        }
                        if (hintView != null) {
                            hintView.setText(letters[curIndex]);
                            hintView.setVisibility(VISIBLE);
                        }

                        selectedIndex = curIndex;
                        invalidate();
                    }
                }
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();// 获取对应高度
        int width = getWidth(); // 获取对应宽度
        // Letter slots are sized so the last baseline sits half a touch slot above the bottom. A
        // height of 540 gives (540 − 10) / 27 ≈ 19.63 per letter and a last baseline near 530.
        float singleHeight = ((height * 1.0f) - (height * 1.0f) / letters.length / 2) / letters.length;// 获取每一个字母的高度

        for (int i = 0; i < letters.length; i++) {
            // paint.reset at the end of each pass clears these settings, so they are applied again
            // for every letter.
            paint.setColor(getResources().getColor(R.color.base_text_gray));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            paint.setTextSize(20);
            // 选中的状态
            if (i == selectedIndex) {
                paint.setFakeBoldText(true);
            }
            float xPos = width / 2 - paint.measureText(letters[i]) / 2;
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(letters[i], xPos, yPos, paint);
            paint.reset();
        }
    }

    public void setOnTouchingLetterChangedListener(OnLetterChangedListener listener) {
        this.listener = listener;
    }

    public void setTextView(TextView textView) {
        this.hintView = textView;
    }
}
