/*
 * Callback set on the call button's hide animation. When that animation ends, the dial button is
 * made visible and plays its show animation, so it appears only after the call button has left.
 */
package com.tellatia.activity;

import android.view.View;
import android.view.animation.Animation;

class DialAnimationEndListener implements Animation.AnimationListener {
    final DialListScrollListener scrollListener;

    DialAnimationEndListener(DialListScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }
    @Override
    public void onAnimationStart(Animation arg0) {

    }

    @Override
    public void onAnimationRepeat(Animation arg0) {

    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAnimationEnd(Animation arg0) {
        scrollListener.activity.fab_dial.startAnimation(scrollListener.activity.fabDialShowAnimation);
        scrollListener.activity.fab_dial.setVisibility(View.VISIBLE);
    }
}
