/*
 * On click, starts the avatar crop flow from MyActivity through IntentNavigator, passing request
 * code 1002.
 */
package com.tellatia.activity;

import android.view.View;

import com.tellatia.utils.IntentNavigator;

class ShowDialogClickListener implements View.OnClickListener {
    final MyActivity activity;
    ShowDialogClickListener(final MyActivity _activity){
        this.activity = _activity;
    }
    @Override
    public void onClick(View v) {
        IntentNavigator.startAvatarCrop(this.activity , 1002);
    }
}
