/*
 * Click handler that opens a firm screen through IntentNavigator, passing the code and label fixed
 * when the listener was built, so each list row can carry its own listener instance.
 */
package com.tellatia.adapter;

import android.content.Context;
import android.view.View;

import com.tellatia.utils.IntentNavigator;

class ActionClickListener implements View.OnClickListener {

    final FirmPreviewAdapter adapter;

    final int code;
    final String label;
    final Context context;

    ActionClickListener(FirmPreviewAdapter adapter, Context context, int code, String label) {
        this.adapter = adapter;
        this.context = context;
        this.code = code;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        IntentNavigator.startFirmActivity(context, code, label);
    }
}
