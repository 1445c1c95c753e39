package com.tellatia.utils;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.tellatia.utils.contactList.ContactImageCache;

/**
 * Volley 图片内存缓存, sized to 1/8 of the heap (in KB).
 */
public class BitmapLruCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

    public BitmapLruCache() {
        super(ContactImageCache.calculateCacheSize(0.125f));
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        int size = ContactImageCache.getBitmapSize(value) / 1024;
        return size == 0 ? 1 : size;
    }

    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }
}
