package com.tellatia.utils;

import com.tellatia.R;

/**
 * 主题配色. One row per palette, indexed by PreferenceKey.THEME_INDEX and in the same order as
 * R.array.md_color_names.
 */
public class ThemePalette {

    /**
     * Theme ids per palette: [0] normal (action bar), [1] same as [0], [2] dialog-style,
     * [3] NoActionBar (screens that set their own Toolbar).
     */
    public static int[][] palettes = {
            {R.style.AppTheme_0, R.style.AppTheme_0, R.style.AppTheme_0_Dialog, R.style.AppTheme_0_NoActionBar},
            {R.style.AppTheme_1, R.style.AppTheme_1, R.style.AppTheme_1_Dialog, R.style.AppTheme_1_NoActionBar},
            {R.style.AppTheme_2, R.style.AppTheme_2, R.style.AppTheme_2_Dialog, R.style.AppTheme_2_NoActionBar},
            {R.style.AppTheme_3, R.style.AppTheme_3, R.style.AppTheme_3_Dialog, R.style.AppTheme_3_NoActionBar},
            {R.style.AppTheme_4, R.style.AppTheme_4, R.style.AppTheme_4_Dialog, R.style.AppTheme_4_NoActionBar},
            {R.style.AppTheme_5, R.style.AppTheme_5, R.style.AppTheme_5_Dialog, R.style.AppTheme_5_NoActionBar},
            {R.style.AppTheme_6, R.style.AppTheme_6, R.style.AppTheme_6_Dialog, R.style.AppTheme_6_NoActionBar},
            {R.style.AppTheme_7, R.style.AppTheme_7, R.style.AppTheme_7_Dialog, R.style.AppTheme_7_NoActionBar},
    };

    /**
     * Same table; only column 3 is read.
     */
    public static int[][] themeStyles = palettes;

    /**
     * Swatch colour (the palette's colorPrimary) per palette.
     */
    public static int[][] themeColors = {
            {R.color.theme_primary_0},
            {R.color.theme_primary_1},
            {R.color.theme_primary_2},
            {R.color.theme_primary_3},
            {R.color.theme_primary_4},
            {R.color.theme_primary_5},
            {R.color.theme_primary_6},
            {R.color.theme_primary_7},
    };
}
