/*
 * Forwards a tap to the CallLogAdapter's listener, passing the row position fixed when this
 * listener was created.
 */
package com.tellatia.adapter;

import android.view.View;

class ClickListener implements View.OnClickListener {

    final CallLogAdapter adapter;

    final int position;

    ClickListener(CallLogAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;

    }

    @Override
    public void onClick(View v) {

        adapter.listener.onItemClick(position);
    }
}
