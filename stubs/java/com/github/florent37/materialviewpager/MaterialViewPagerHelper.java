package com.github.florent37.materialviewpager;

import android.app.Activity;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;

/**
 * Stand-in for florent37's MaterialViewPager library (com.github.florent37.materialviewpager).
 * The stand-in's header does not follow page scrolling, so registering a page's scroll view
 * only hands it the caller's own callbacks, if any.
 */
public class MaterialViewPagerHelper {

    public static void registerScrollView(Activity activity, ObservableScrollView scrollView,
                                          ObservableScrollViewCallbacks callbacks) {
        if (callbacks != null) {
            scrollView.setScrollViewCallbacks(callbacks);
        }
    }
}
