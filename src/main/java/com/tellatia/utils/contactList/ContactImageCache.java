/*
 * Process-wide bitmap cache for contact photos, sized as a fraction of the heap. The shared
 * instance uses 10 percent. calculateCacheSize turns that fraction into kilobytes, and
 * BitmapLruCache divides getBitmapSize by 1024, so the limit and the entry sizes share one unit.
 */
package com.tellatia.utils.contactList;

import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.util.LruCache;

public class ContactImageCache {

    private LruCache<String, Bitmap> cache;

    /*
     * Shared instance of this cache.
     */
    public static final ContactImageCache instance = new ContactImageCache(.1f);

    /*
     * Store the cache.
     */
    private ContactImageCache(float percent) {
        initCache(percent);
    }

    /*
     * Calculate cache size based on % of available memory.
     */
    public static int calculateCacheSize(float percent) {
        if (percent < .05f || percent > .8f) {
            throw new IllegalArgumentException(
                    "setMemCacheSizePercent - percent must be between 0.05 and 0.8 (inclusive)");
        }

        // Example: a 64 MB heap (67108864 bytes) at 0.1 gives 6710886.4 / 1024, which rounds to
        // 6554 KB.
        return Math.round(Runtime.getRuntime().maxMemory() * percent / 1024f);
    }

    public static int getBitmapSize(Bitmap value) {

        // getByteCount needs API 12, so older versions multiply the bytes per row by the row
        // count.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            return value.getByteCount();
        }
        // Pre HC-MR1
        return value.getRowBytes() * value.getHeight();
    }

    /*
     * Initialise the mem cache.
     */
    private void initCache(float percent) {
        // init the lrucache...
        int cacheSize = calculateCacheSize(percent);

        cache = new BitmapLruCache(this, cacheSize);
    }

    public Bitmap get(String cacheKey) {
        // return potential null
        if (cache != null) {
            Bitmap bmp = cache.get(cacheKey);
            if (bmp != null) {

                return bmp;
            }
        }
        return null;
    }

    public void put(String cacheKey, Bitmap bmp) {
        // just null guards here
        if (cacheKey != null && bmp != null && cache != null) {
            // An existing entry is kept, not replaced; the lookup also marks it as recently used.
            if (cache.get(cacheKey) == null) {

                cache.put(cacheKey, bmp);
            }
        }
    }

}
