package com.tellatia.http;

import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.tellatia.utils.BitmapLruCache;

/**
 * 可以清除某个图片内存缓存的 ImageLoader
 */
public class CachedImageLoader extends ImageLoader {

    private final BitmapLruCache cache;

    public CachedImageLoader(RequestQueue queue, BitmapLruCache cache) {
        super(queue, cache);
        this.cache = cache;
    }

    /**
     * 清除 url 的内存缓存，下次 get 时重新下载
     */
    public void remove(String url) {
        cache.remove(url);
        cache.remove(getCacheKey(url));
    }

    public void removeFromCache(String url) {
        remove(url);
    }

    /**
     * 与 ImageLoader.get(url, listener) 存入缓存时用的 key 相同(宽高为 0, CENTER_INSIDE)
     */
    private static String getCacheKey(String url) {
        return "#W0#H0#S" + ImageView.ScaleType.CENTER_INSIDE.ordinal() + url;
    }
}
