/*
 * Animation listener that calls finish on the dial activity when the watched animation ends, so
 * the screen closes only after it completes; start and repeat callbacks do nothing.
 */
package com.tellatia.activity;

import android.view.animation.Animation;

class CallFinishAnimationListener implements Animation.AnimationListener {

    final CallActivity activity;

    CallFinishAnimationListener(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.finish();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}
}
