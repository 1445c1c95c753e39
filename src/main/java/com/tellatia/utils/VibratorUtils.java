package com.tellatia.utils;

import android.content.Context;
import android.os.Vibrator;

/**
 * 震动工具. Needs the VIBRATE permission.
 */
public class VibratorUtils {

    public static void vibrate(Context context, long milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(milliseconds);
        }
    }
}
