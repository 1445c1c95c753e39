/*
 * Animation listener that finishes the dial activity only once the animation it watches has ended,
 * so an exit animation plays fully before the screen closes; start and repeat events are ignored.
 */
package com.tellatia.activity;

import android.view.animation.Animation;

class CallExitAnimationListener implements Animation.AnimationListener {

    final CallActivity activity;

    CallExitAnimationListener(CallActivity activity) {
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
