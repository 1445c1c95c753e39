/*
 * Collapses the dial pad on CallActivity when the user starts dragging the contact list while the
 * keypad is visible. The keypad and call button animate out, a top search card slides in carrying
 * the current number, and the list animates down.
 */
package com.tellatia.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;

import com.tellatia.R;

class DialListScrollListener implements AbsListView.OnScrollListener {
    final CallActivity activity;

    DialListScrollListener(CallActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only a touch drag triggers this; flings and idle states are ignored. Once the keypad is
        // gone the visibility check fails, so the collapse runs once each time the keypad is
        // shown.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
                && activity.ll_dial_keybord.getVisibility() == View.VISIBLE) {
            Animation downAnimation = AnimationUtils.loadAnimation(
                    activity, R.anim.cardview_show);
            Animation fab_up = AnimationUtils.loadAnimation(
                    activity, R.anim.call_fab_hide);
            // When the call button's hide animation ends, DialAnimationEndListener brings the dial
            // button in.
            fab_up.setAnimationListener(new DialAnimationEndListener(this));
            activity.cardview_top.startAnimation(downAnimation);
            activity.ll_dial_keybord.startAnimation(activity.keyboardHideAnimation);
            activity.fab_call.startAnimation(fab_up);
            activity.cardview_top.setVisibility(View.VISIBLE);
            // Copying the typed digits carries the current number over to the top search box while
            // the keypad's box is hidden.
            activity.et_search_top.setText(activity.et_search.getText());
            Animation list_animation = AnimationUtils.loadAnimation(
                    activity, R.anim.listview_down);
            activity.lv_contact.startAnimation(list_animation);
            activity.ll_dial_keybord.setVisibility(View.GONE);
            activity.fab_call.setVisibility(View.GONE);
        }
    }
}
