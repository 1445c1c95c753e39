package com.tellatia.scan;

import android.graphics.Bitmap;
import android.util.Base64;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.tellatia.android.scanner.encode.QrCodeEncoder;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import stubs.camera.ImageFileCamera;

/** QR codes made with the app's own encoder: printed to an image the camera stand-in looks at, or read off the screen. */
final class QrCodes {
    /** The prefix the scanner knows its own cards and sessions by. */
    static final String CARD_PREFIX = "http://apk.qrvendor.example/findLastApk?apk_id=28&hash=";

    private QrCodes() {
    }

    static String card(String json) {
        return CARD_PREFIX + Base64.encodeToString(json.getBytes(), Base64.NO_WRAP);
    }

    /** Writes the QR code of the text to a PNG file and points the camera at it. */
    static void showToCamera(String text) throws Exception {
        int[] pixels = pixels(QrCodeEncoder.encode(text, 400));
        BufferedImage image = new BufferedImage(400, 400, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, 400, 400, pixels, 0, 400);
        File file = File.createTempFile("qrcode", ".png");
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        System.setProperty(ImageFileCamera.IMAGE_PROPERTY, file.getPath());
    }

    /** Reads the QR code of a bitmap the app drew (transparent pixels are the white paper). */
    static String read(Bitmap bitmap) throws Exception {
        int[] pixels = pixels(bitmap);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = pixels[i] >>> 24 == 0 ? 0xFFFFFFFF : pixels[i];
        }
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    private static int[] pixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }
}
