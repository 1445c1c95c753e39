/*
 * Turns a string into a square QR code bitmap. ZXing's MultiFormatWriter encodes the text as UTF-8
 * into a BitMatrix, and each set module becomes an opaque black pixel in an ARGB_8888 bitmap.
 * Unset modules keep the array's default of 0, which is fully transparent rather than white.
 */
package com.tellatia.android.scanner.encode;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

/**
 * 将字符串内容转成二维码图片
 */
public final class QrCodeEncoder {

    public static Bitmap encode(String QRCODE, int QR_CODE_SIZE) throws WriterException {
        Hashtable<EncodeHintType, Object> hst = new Hashtable<>();
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
        MultiFormatWriter newWriter = new MultiFormatWriter();
        BitMatrix matrix = newWriter.encode(QRCODE, BarcodeFormat.QR_CODE, QR_CODE_SIZE, QR_CODE_SIZE, hst);
        // The size is read back from the matrix rather than assumed to equal QR_CODE_SIZE.
        int m_w = matrix.getWidth();
        int m_h = matrix.getHeight();
        int[] pixels = new int[m_w * m_h];
        for (int y = 0; y < m_h; y++) {
            for (int x = 0; x < m_w; x++) {
                if (matrix.get(x, y)) {
                    // Row-major index: with width 300, module (5, 2) lands at 2 * 300 + 5 = 605,
                    // which matches the stride m_w passed to setPixels.
                    pixels[y * m_w + x] = 0xff000000;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(m_w, m_h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, m_w, 0, 0, m_w, m_h);
        return bitmap;
    }
}
