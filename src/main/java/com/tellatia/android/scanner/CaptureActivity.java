package com.tellatia.android.scanner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.tellatia.android.scanner.camera.CameraManager;
import com.tellatia.android.scanner.view.ViewfinderResultCallback;
import com.tellatia.android.scanner.view.ViewfinderView;

import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫描二维码: decodes camera preview frames with ZXing on a decode thread until one holds a code,
 * then returns its text as the String extra "result" with RESULT_OK. A camera that cannot be
 * opened ends the screen with RESULT_CANCELED.
 */
public class CaptureActivity extends Activity implements Handler.Callback {

    private static final int MSG_DECODE = 1;
    private static final int MSG_DECODE_SUCCEEDED = 2;
    private static final int MSG_DECODE_FAILED = 3;

    private CameraManager cameraManager;
    private ViewfinderView viewfinderView;
    private final MultiFormatReader multiFormatReader = new MultiFormatReader();
    private final Handler handler = new Handler(Looper.getMainLooper(), this);
    private HandlerThread decodeThread;
    private Handler decodeHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        viewfinderView = new ViewfinderView(this, null);
        root.addView(viewfinderView);
        setContentView(root);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ViewfinderResultCallback(viewfinderView));
        multiFormatReader.setHints(hints);
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraManager = new CameraManager(getApplication());
        viewfinderView.setCameraManager(cameraManager);
        try {
            cameraManager.openDriver();
        } catch (IOException e) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper(), new DecodeCallback());
        cameraManager.startPreview();
        viewfinderView.invalidate();
        cameraManager.requestPreviewFrame(decodeHandler, MSG_DECODE);
    }

    @Override
    protected void onPause() {
        handler.removeCallbacksAndMessages(null);
        if (decodeThread != null) {
            decodeThread.quit();
            decodeThread = null;
        }
        cameraManager.stopPreview();
        cameraManager.closeDriver();
        super.onPause();
    }

    /**
     * Main thread: either return the text, or ask the camera for the next frame.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_DECODE_SUCCEEDED:
                Intent data = new Intent();
                data.putExtra("result", ((Result) msg.obj).getText());
                setResult(RESULT_OK, data);
                finish();
                return true;
            case MSG_DECODE_FAILED:
                if (decodeHandler != null) {
                    cameraManager.requestPreviewFrame(decodeHandler, MSG_DECODE);
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Decode thread: one frame per MSG_DECODE (arg1 width, arg2 height, obj NV21 data).
     */
    private class DecodeCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what != MSG_DECODE) {
                return false;
            }
            Result result = null;
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                    cameraManager.buildLuminanceSource((byte[]) msg.obj, msg.arg1, msg.arg2)));
            try {
                result = multiFormatReader.decodeWithState(bitmap);
            } catch (ReaderException e) {
                // no code in this frame
            } finally {
                multiFormatReader.reset();
            }
            if (result != null) {
                handler.obtainMessage(MSG_DECODE_SUCCEEDED, result).sendToTarget();
            } else {
                handler.sendEmptyMessage(MSG_DECODE_FAILED);
            }
            return true;
        }
    }
}
