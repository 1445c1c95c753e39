package com.tellatia.http;

import android.content.Context;

import com.tellatia.utils.CookieStore;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 同步 GET (必须在后台线程调用)
 */
public class SyncHttpClient {

    private final CookieStore cookieStore;

    public SyncHttpClient(Context context) {
        cookieStore = new CookieStore(context);
    }

    /**
     * GET url，返回响应文本
     */
    public String get(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(HttpPoster.TIMEOUT);
            conn.setReadTimeout(HttpPoster.TIMEOUT);
            HttpPoster.attachCookies(cookieStore, conn);
            String body = HttpPoster.readBody(conn, "UTF-8");
            HttpPoster.saveCookies(cookieStore, conn);
            return body;
        } finally {
            conn.disconnect();
        }
    }
}
