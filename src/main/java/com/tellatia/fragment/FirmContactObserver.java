/*
 * Turns each content change notification into an empty message 0 on the fragment's handler; the
 * handler given to the constructor decides which thread onChange runs on.
 */
package com.tellatia.fragment;

import android.database.ContentObserver;
import android.os.Handler;

public class FirmContactObserver extends ContentObserver {
    final FirmContactFragment fragment;
    Handler handler;

    public FirmContactObserver(FirmContactFragment fragment, Handler handler) {
        super(handler);
        this.fragment = fragment;
        this.handler = handler;
    }

    @Override
    public void onChange(boolean selfChange) {
        fragment.handler.sendEmptyMessage(0);
    }
}
