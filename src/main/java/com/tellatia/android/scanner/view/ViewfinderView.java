/*
 * Draws the scanner overlay: a mask outside the camera framing rectangle and, inside it, either a
 * faded result bitmap or corner images, a moving laser line and candidate points. Nothing is drawn
 * until setCameraManager supplies a manager whose framing rectangle is non-null. Points arrive
 * through addPossibleResultPoint, and onDraw swaps the collecting list for a fresh one, so each
 * batch is drawn large once and then small on the next frame. While no result bitmap is set, each
 * draw schedules a redraw of the frame area 10 ms later, which moves the laser.
 */
package com.tellatia.android.scanner.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.tellatia.android.scanner.R;
import com.tellatia.android.scanner.camera.CameraManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 显示取景界面，包括扫描的框，扫描线，扫描结果位图等
 */
public final class ViewfinderView extends View {

    private CameraManager cameraManager;
    private final Paint paint;
    private Bitmap resultBitmap;
    private final int maskColor;
    private final int resultColor;
    private final int pointColor;
    /**
     * Pixel distance of each corner image from the frame edge; 0 dp puts the corners flush with
     * the frame.
     */
    private int cornerInset;
    /**
     * Static, so all instances share these two values and each constructor overwrites them with
     * the same dp conversion.
     */
    private static int laserInset;
    private static int laserThickness;// 扫描线的粗细
    private int laserY;// 扫描线在父控件布局中的Y位置
    /**
     * Y position at which the laser wraps back to the top; taken from the frame on the first laser
     * draw only.
     */
    private int laserBottom;
    /**
     * Points collected since the last draw; onDraw replaces this reference with a new list, so
     * adders must lock the list they actually add to.
     */
    private List<ResultPoint> possiblePoints;
    /**
     * Batch drawn on the previous frame, redrawn smaller and dimmer; null when that frame had no
     * points.
     */
    private List<ResultPoint> lastPossiblePoints;
    /**
     * Cleared on the first laser draw so laserY and laserBottom are seeded from the frame
     * rectangle exactly once.
     */
    boolean firstFrame = true;

    // This constructor is used when the class is built from an XML resource.
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cornerInset = dpToPx(context, 0);
        laserInset = dpToPx(context, 20);
        laserThickness = dpToPx(context, 3);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Resources resources = getResources();
        maskColor = resources.getColor(R.color.viewfinder_mask);
        resultColor = resources.getColor(R.color.result_view);
        pointColor = resources.getColor(R.color.possible_result_points);

        possiblePoints = new ArrayList<>(5);
        lastPossiblePoints = null;
    }


    /**
     * Rounds to the nearest pixel: at density 3.0, 20 dp gives (int) 60.5 = 60 and 3 dp gives
     * (int) 9.5 = 9.
     */
    public int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (cameraManager == null) {
            return;// not ready yet, early draw before done configuring
        }
        Rect frame = cameraManager.getFramingRect();
        if (frame == null) {
            return;
        }
        // The mask is drawn in both branches; only its colour depends on whether a result bitmap
        // is shown.
        drawViewfinderMask(canvas, frame);

        if (resultBitmap != null) {
            // Draw the result bitmap, if scanned result should be displayed.
            paint.setAlpha(160);
            canvas.drawBitmap(resultBitmap, null, frame, paint);
        } else {
            drawCornerFrame(canvas, frame);
            drawLaserScanner(canvas, frame);

            // Take both lists before swapping, so points added during this draw go into the new
            // list and appear on the next frame.
            List<ResultPoint> currentPossible = possiblePoints;
            Collection<ResultPoint> currentLast = lastPossiblePoints;
            if (currentPossible.isEmpty()) {
                // One frame without new points clears the dim trail as well.
                lastPossiblePoints = null;
            } else {
                possiblePoints = new ArrayList<>(5);
                lastPossiblePoints = currentPossible;
                paint.setAlpha(255);
                paint.setColor(pointColor);
                // Points are stored relative to the framing rectangle, so frame.left and frame.top
                // are added to place them on the canvas.
                synchronized (currentPossible) {
                    for (ResultPoint point : currentPossible) {
                        canvas.drawCircle(frame.left + point.getX(), frame.top
                                + point.getY(), 6.0f, paint);
                    }
                }
            }
            if (currentLast != null) {
                paint.setAlpha(127);
                paint.setColor(pointColor);
                synchronized (currentLast) {
                    for (ResultPoint point : currentLast) {
                        canvas.drawCircle(frame.left + point.getX(), frame.top
                                + point.getY(), 3.0f, paint);
                    }
                }
            }

            // Request another update at the animation interval, but only
            // repaint the laser line,
            // not the entire viewfinder mask.
            postInvalidateDelayed(10L, frame.left, frame.top,
                    frame.right, frame.bottom);
        }
    }

    /**
     * Draw the top, left, right, and bottom rectangles that make up the darkened region outside the viewfinder.
     *
     * @param canvas 用于画矩形的画布
     * @param frame  画布四条边的矩形
     */
    private void drawViewfinderMask(Canvas canvas, Rect frame) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // The outside area takes resultColor while a result is shown and maskColor while scanning.
        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        canvas.drawRect(0, 0, width, frame.top, paint);
        // drawRect excludes its right and bottom edges, so the side and bottom rectangles start
        // one pixel past frame.right and frame.bottom and the frame's own edges stay unmasked.
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1,
                paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);
    }

    /**
     * 绘制取景框边框
     *
     * @param canvas 画布空间
     * @param frame  画布四条线
     */
    private void drawCornerFrame(Canvas canvas, Rect frame) {
        paint.setColor(Color.WHITE);
        paint.setAlpha(0xFF);
        // All four corner images are decoded anew on each draw and recycled at the end of the
        // method.
        Resources resources = getResources();
        // 绘制四个顶角
        Bitmap topLeft = BitmapFactory.decodeResource(resources,
                R.drawable.scan_corner_top_left);
        Bitmap topRight = BitmapFactory.decodeResource(resources,
                R.drawable.scan_corner_top_right);
        Bitmap bottomLeft = BitmapFactory.decodeResource(resources,
                R.drawable.scan_corner_bottom_left);
        Bitmap bottomRight = BitmapFactory.decodeResource(resources,
                R.drawable.scan_corner_bottom_right);
        canvas.drawBitmap(topLeft, frame.left + cornerInset, frame.top
                + cornerInset, paint);
        // Right and bottom corners are offset by their own bitmap size so they sit inside the
        // frame; the +2 moves the bottom pair 2 px lower.
        canvas.drawBitmap(topRight, frame.right - cornerInset
                - topRight.getWidth(), frame.top + cornerInset, paint);
        canvas.drawBitmap(bottomLeft, frame.left + cornerInset, frame.bottom
                - cornerInset - bottomLeft.getHeight() + 2, paint);
        canvas.drawBitmap(bottomRight, frame.right - cornerInset
                - bottomRight.getWidth(), frame.bottom - cornerInset
                - bottomRight.getHeight() + 2, paint);

        topLeft.recycle();
        topRight.recycle();
        bottomLeft.recycle();
        bottomRight.recycle();
    }

    /**
     * Draw the laser scan line, moving it down 10px each frame and
     * restarting at the top of the frame.
     */
    private void drawLaserScanner(Canvas canvas, Rect frame) {

        if (firstFrame) {
            firstFrame = false;
            laserY = frame.top;
            laserBottom = frame.bottom;
        }
        laserY = laserY + 10;
        if (laserY >= laserBottom) {
            laserY = frame.top;
        }

        // The line spans the frame width minus laserInset on each side and is laserThickness tall.
        Rect lineRect = new Rect();
        lineRect.left = frame.left + laserInset;
        lineRect.right = frame.right - laserInset;
        lineRect.top = laserY;
        lineRect.bottom = laserY + laserThickness;

        Resources resources = getResources();
        Bitmap mScanLiner = ((BitmapDrawable) resources.getDrawable(R.drawable.scan_laser)).getBitmap();
        // A null source rectangle stretches the whole laser bitmap into lineRect; the paint is
        // still fully opaque from drawCornerFrame, which runs just before.
        canvas.drawBitmap(mScanLiner, null, lineRect, paint);
    }

    public void clearResultBitmap() {
        // The field is cleared before recycling, and invalidate sends onDraw back to the scanning
        // branch, which restarts the redraw loop.
        Bitmap temp = resultBitmap;
        resultBitmap = null;
        if (temp != null) {
            temp.recycle();
        }
        invalidate();
    }

    public void setResultBitmap(Bitmap resultBitmap) {
        // The view recycles this bitmap in clearResultBitmap, so the caller should not use it
        // after clearing.
        this.resultBitmap = resultBitmap;
        invalidate();
    }

    public void addPossibleResultPoint(ResultPoint point) {
        // A local reference keeps the lock and the add on the same list even if onDraw swaps the
        // field meanwhile.
        List<ResultPoint> points = possiblePoints;
        synchronized (points) {
            points.add(point);
            int size = points.size();
            // When the list passes 20 entries only the newest 10 are kept: 21 points clear
            // subList(0, 11), leaving 10.
            if (size > 20) {
                points.subList(0, size - 10).clear();
            }
        }
    }

}
