package com.tellatia.android.scanner.camera;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.DisplayMetrics;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

import stubs.camera.ImageFileCamera;

/**
 * Camera driver of the scanner (ZXing style): opens the camera, hands preview frames to a decode
 * handler and knows the viewfinder frame. The camera itself is stubs.camera.ImageFileCamera.
 */
public final class CameraManager {

    private final Context context;
    private ImageFileCamera camera;
    private boolean previewing;
    private Rect framingRect;

    public CameraManager(Context context) {
        this.context = context;
    }

    public synchronized void openDriver() throws IOException {
        if (camera == null) {
            camera = ImageFileCamera.open();
        }
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
            framingRect = null;
        }
    }

    public synchronized void startPreview() {
        previewing = camera != null;
    }

    public synchronized void stopPreview() {
        previewing = false;
    }

    /**
     * The next preview frame is sent to handler as message {@code what}, with arg1/arg2 the frame
     * width/height and obj the NV21 data.
     */
    public synchronized void requestPreviewFrame(final Handler handler, final int what) {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(new ImageFileCamera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, int width, int height) {
                    handler.obtainMessage(what, width, height, data).sendToTarget();
                }
            });
        }
    }

    /**
     * The viewfinder frame on screen: a centred square of 5/8 of the shorter screen side. Null
     * until the camera is open.
     */
    public synchronized Rect getFramingRect() {
        if (camera == null) {
            return null;
        }
        if (framingRect == null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int side = Math.min(metrics.widthPixels, metrics.heightPixels) * 5 / 8;
            int left = (metrics.widthPixels - side) / 2;
            int top = (metrics.heightPixels - side) / 2;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }

    /**
     * The part of a preview frame that is decoded: its centred square. The frame on screen only
     * guides the aim.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        int side = Math.min(width, height);
        return new PlanarYUVLuminanceSource(data, width, height, (width - side) / 2,
                (height - side) / 2, side, side, false);
    }
}
