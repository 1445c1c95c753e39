/*
 * TextView that loads Roboto-Light.ttf from the app's assets in each constructor and applies it.
 * applyTypeface reads the assets through getContext(), not its argument, and createFromAsset
 * throws if the asset is missing.
 */
package com.tellatia.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 瘦体字字符生成类，根据修改字体文件修改
 */
public class ThinTextView extends TextView {
    public ThinTextView(Context context) {
        super(context);
        applyTypeface(context);
    }

    public ThinTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface(context);
    }

    public ThinTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyTypeface(context);
    }

    public void applyTypeface(Context context) {
        Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), "Roboto-Light.ttf");
        setTypeface(myTypeface);
    }
}
