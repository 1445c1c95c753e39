/*
 * Starts the avatar crop flow from MyActivity with request code 1002 when its
 * ConnectedClickListener base calls onConnected, just as the plain click listener does on click.
 */
package com.tellatia.activity;

import android.content.Context;

import com.tellatia.utils.IntentNavigator;
import com.tellatia.receiver2.ConnectedClickListener;

/**
 * Class: ShowDialogTask
 */
class ShowDialogTask extends ConnectedClickListener {

    final MyActivity activity;
    ShowDialogTask(final MyActivity _activity, Context context){
        super(context);
        this.activity = _activity;
    }
    @Override
    public void onConnected() {
        IntentNavigator.startAvatarCrop(this.activity, 1002);
    }
}
