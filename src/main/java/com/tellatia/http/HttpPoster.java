package com.tellatia.http;

import com.tellatia.app.BaseApplication;
import com.tellatia.utils.CookieStore;
import com.tellatia.utils.Md5Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicHttpResponse;
import org.json.JSONObject;

/**
 * 同步 POST JSON (必须在后台线程调用)
 */
public class HttpPoster {

    // 与 BaseActivity.sendRequest 的超时相同
    static final int TIMEOUT = 5000;

    private static HttpPoster instance;

    private final CookieStore cookieStore;

    private HttpPoster() {
        cookieStore = new CookieStore(BaseApplication.getAppContext());
    }

    public static synchronized HttpPoster getInstance() {
        if (instance == null) {
            instance = new HttpPoster();
        }
        return instance;
    }

    /**
     * POST data 到 url，返回服务器响应的文本
     * @param charset 编码，为 null 时使用 UTF-8
     */
    public String postJson(String url, JSONObject data, String charset) throws IOException {
        if (charset == null) {
            charset = "UTF-8";
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestProperty("Content-Type", "application/json; charset=" + charset);
            for (Map.Entry<String, String> header : signedHeaders().entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
            attachCookies(cookieStore, conn);

            OutputStream out = conn.getOutputStream();
            try {
                out.write(data.toString().getBytes(charset));
            } finally {
                out.close();
            }
            String body = readBody(conn, charset);
            saveCookies(cookieStore, conn);
            return body;
        } finally {
            conn.disconnect();
        }
    }

    /**
     * 与 app/SignedJsonRequest 相同的签名请求头
     */
    static Map<String, String> signedHeaders() {
        Map<String, String> headers = new HashMap<>();
        String tm = String.valueOf(System.currentTimeMillis());
        // token = md5(前缀 + 时间戳 + 后缀)
        String token = Md5Utils.md5Hex("TOKEN_SALT_PREFIX" + tm + "TOKEN_SALT_SUFFIX");
        headers.put("v", "0.1.10");
        headers.put("tm", tm);
        headers.put("token", token);
        return headers;
    }

    /**
     * 读取响应内容；状态码 >= 400 时 getInputStream 抛出 IOException
     */
    static String readBody(HttpURLConnection conn, String charset) throws IOException {
        InputStream in = conn.getInputStream();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString(charset);
        } finally {
            in.close();
        }
    }

    /**
     * CookieStore 只认 HttpClient 的请求对象，借一个 HttpPost 取出 cookie 请求头
     */
    static void attachCookies(CookieStore store, HttpURLConnection conn) {
        HttpPost carrier = new HttpPost();
        store.attachCookies(carrier);
        for (Header header : carrier.getAllHeaders()) {
            if (header.getValue().length() > 0) {
                conn.setRequestProperty(header.getName(), header.getValue());
            }
        }
    }

    /**
     * 把响应中的 Set-Cookie 交给 CookieStore 保存
     */
    static void saveCookies(CookieStore store, HttpURLConnection conn) throws IOException {
        BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, conn.getResponseCode(), null);
        for (Map.Entry<String, List<String>> field : conn.getHeaderFields().entrySet()) {
            if ("Set-Cookie".equalsIgnoreCase(field.getKey())) {
                for (String value : field.getValue()) {
                    response.addHeader("Set-Cookie", value);
                }
            }
        }
        store.saveCookies(response);
    }
}
