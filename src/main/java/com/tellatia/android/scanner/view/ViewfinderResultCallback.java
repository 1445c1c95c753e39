/*
 * Forwards each candidate point that the ZXing decoder reports during scanning to a
 * ViewfinderView, which buffers it and draws it on its next repaint.
 */
package com.tellatia.android.scanner.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/**
 * 结果传递回来
 */
public final class ViewfinderResultCallback implements ResultPointCallback {

    private final ViewfinderView viewfinderView;

    public ViewfinderResultCallback(ViewfinderView viewfinderView) {
        this.viewfinderView = viewfinderView;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        viewfinderView.addPossibleResultPoint(point);
    }
}
