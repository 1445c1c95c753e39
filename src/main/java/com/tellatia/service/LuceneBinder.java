package com.tellatia.service;

import android.os.Binder;

public class LuceneBinder extends Binder {

    private LuceneService service;

    public LuceneBinder(LuceneService service) {
        this.service = service;
    }

    public LuceneService getService() {
        return service;
    }
}
