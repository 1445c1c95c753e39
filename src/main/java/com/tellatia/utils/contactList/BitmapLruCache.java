/*
 * LruCache that measures entries in kilobytes, the same unit as the limit ContactImageCache
 * computes.
 */
package com.tellatia.utils.contactList;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * Custom LruCache impl.
 */
class BitmapLruCache extends LruCache<String, Bitmap> {

    final ContactImageCache owner;

    BitmapLruCache(ContactImageCache owner, int maxSize) {

        super(maxSize);
        this.owner = owner;
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {

        return computeSize(key, value);
    }

    protected int computeSize(String key, Bitmap bitmap) {

        // Converts bytes to whole kilobytes: a 100x100 ARGB_8888 bitmap (40000 bytes) counts as
        // 39; anything under 1024 bytes would count as 0, so 1 is used to keep every entry
        // charged.
        int size = ContactImageCache.getBitmapSize(bitmap) / 1024;
        return size == 0 ? 1 : size;
    }
}
