/*
 * TextView that draws glyphs from the bundled icomoon.ttf font. Its color comes from the
 * FontIconView styled attribute, or from CommonUtil.getPrimaryColor when that attribute is unset.
 */
package com.tellatia.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tellatia.R;
import com.tellatia.utils.CommonUtil;

public class FontIconView extends TextView {

    int color;

    public FontIconView(Context context) {
        super(context);
        color = CommonUtil.getPrimaryColor(context);
        applyIconStyle(color);
    }

    public FontIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FontIconView);
        color = CommonUtil.getPrimaryColor(context);
        // Index 0 is the first FontIconView attribute; the primary color is the fallback when it
        // is absent.
        color = a.getColor(0, color);
        applyIconStyle(color);
        a.recycle();
    }

    public FontIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FontIconView);
        color = CommonUtil.getPrimaryColor(context);
        color = a.getColor(0,color);
        applyIconStyle(color);
        a.recycle();
    }

    public void applyIconStyle(int color) {
        // The font is loaded from assets on every call.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "icomoon.ttf"));
        setTextColor(color);
    }

    /**
     * Only the text color changes; the color field keeps its constructor value.
     */
    public void setFontIconColor(int color){
        setTextColor(color);
    }

    public void setFontIconColor(ColorStateList color){
        setTextColor(color);
    }
}
