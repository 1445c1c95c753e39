package com.tellatia.widget;

import android.graphics.Color;

/**
 * <pre>
 * desc   : 颜色明暗判断
 * </pre>
 */
public class ColorUtils {

    /**
     * Calculates the contrast color regarding a provided base color
     *
     * @param color The base color
     * @return {@link Color#BLACK} if the base color is light and {@link Color#WHITE} otherwise
     */
    public static int getContrastColor(int color) {
        return isLightColor(color) ? Color.BLACK : Color.WHITE;
    }

    /**
     * Calculates if a color is considered light (perceived brightness above 130)
     *
     * @param color The base color
     * @return true if the color is light or false otherwise
     */
    public static boolean isLightColor(int color) {
        // Weighted brightness is sqrt(0.241r² + 0.691g² + 0.068b²), with alpha ignored. Example:
        // pure red gives about 125 (dark, so WHITE), and pure green gives about 212 (light, so
        // BLACK).
        return Math.sqrt(Color.red(color) * Color.red(color) * 0.241
                + Color.green(color) * Color.green(color) * 0.691
                + Color.blue(color) * Color.blue(color) * 0.068) > 130.0;
    }
}
