/*
 * Handler for the floating call button that switches the dial screen into keypad mode. The top
 * search card animates out and is hidden, the contact list animates up, and the keypad appears
 * with the activity's shared dialUpAnim. The button plays a hide animation; when that ends,
 * CallFabShowAnimationListener brings it back. Text from the top search field is carried over to
 * the keypad field.
 */
package com.tellatia.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.tellatia.R;

class CallFabClickListener implements View.OnClickListener {

    final CallActivity activity;

    CallFabClickListener(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //隐藏call按钮
        Animation hideFabAnim = AnimationUtils.loadAnimation(activity, R.anim.call_fab_hide);
        hideFabAnim.setAnimationListener(new CallFabShowAnimationListener(this));

        //顶部搜索卡片隐藏
        Animation cardViewHideAnim = AnimationUtils.loadAnimation(activity, R.anim.cardview_hide);
        activity.cardview_top.startAnimation(cardViewHideAnim);
        activity.cardview_top.setVisibility(View.GONE);

        //拨号盘显示
        Animation listViewUpAnim = AnimationUtils.loadAnimation(activity, R.anim.listview_up);
        activity.lv_contact.startAnimation(listViewUpAnim);

        activity.ll_dial_keybord.startAnimation(activity.dialUpAnim);
        activity.ll_dial_keybord.setVisibility(View.VISIBLE);

        v.startAnimation(hideFabAnim);
        v.setVisibility(View.GONE);

        // Copies only when the two fields differ, e.g. top "123" and keypad "12" leaves both
        // holding "123".
        if (!activity.et_search_top.getText().toString().equals(activity.et_search.getText().toString())) {
            activity.et_search.setText(activity.et_search_top.getText());
        }
    }
}
