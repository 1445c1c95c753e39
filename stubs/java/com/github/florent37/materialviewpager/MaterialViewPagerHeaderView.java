package com.github.florent37.materialviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for florent37's MaterialViewPager library (com.github.florent37.materialviewpager):
 * the header view placed first in a page's scroll view. A plain View sized by its layout.
 */
public class MaterialViewPagerHeaderView extends View {

    public MaterialViewPagerHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
