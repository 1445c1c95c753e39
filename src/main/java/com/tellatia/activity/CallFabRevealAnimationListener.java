/*
 * Animation listener that, when its animation ends, resets the call button to the fab_call colour
 * and replays the activity's shared fabShowAnim. The button is set INVISIBLE first and VISIBLE
 * once the animation has started, so it appears through that animation.
 */
package com.tellatia.activity;

import android.view.View;
import android.view.animation.Animation;

import com.tellatia.R;

class CallFabRevealAnimationListener implements Animation.AnimationListener {

    final CallActivity activity;

    CallFabRevealAnimationListener(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.fab_call.setVisibility(View.INVISIBLE);
        activity.fab_call.setColorNormal(activity.getResources().getColor(R.color.fab_call));
        activity.fab_call.startAnimation(activity.fabShowAnim);
        activity.fab_call.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}
}
