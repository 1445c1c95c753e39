/*
 * Listener that CallFabClickListener attaches to the call button's hide animation. When the
 * animation ends, it restores the button's fab_call colour and plays the activity's fabShowAnim to
 * show the button again. It holds no state of its own and reaches the activity through the click
 * listener's activity field.
 */
package com.tellatia.activity;

import android.view.View;
import android.view.animation.Animation;

import com.tellatia.R;

class CallFabShowAnimationListener implements Animation.AnimationListener {

    final CallFabClickListener fabClickListener;

    CallFabShowAnimationListener(CallFabClickListener fabClickListener) {
        this.fabClickListener = fabClickListener;
    }

    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
        //隐藏动画结束后重新显示按钮
        fabClickListener.activity.fab_call.setColorNormal(fabClickListener.activity.getResources().getColor(R.color.fab_call));
        fabClickListener.activity.fab_call.startAnimation(fabClickListener.activity.fabShowAnim);
        fabClickListener.activity.fab_call.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}
}
