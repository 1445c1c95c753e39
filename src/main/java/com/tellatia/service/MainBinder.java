package com.tellatia.service;

import android.os.Binder;

public class MainBinder extends Binder {

    private MainService service;

    public MainBinder(MainService service) {
        this.service = service;
    }

    public MainService getService() {
        return service;
    }
}
