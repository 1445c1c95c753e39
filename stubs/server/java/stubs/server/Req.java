package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Replacement server standing in for the app's backend: the parameters of one request, taken from
 * the query, a JSON body, a form body or a multipart body. Numbers may come as numeric strings.
 */
final class Req {
    final String method;
    final String path;
    final JsonObject p = new JsonObject();
    /** Multipart file parts by field name. */
    final Map<String, byte[]> files = new HashMap<>();
    final Store store;

    Req(String method, String path, String query, String contentType, byte[] body, Store store) {
        this.method = method;
        this.path = path;
        this.store = store;
        form(query);
        String ct = contentType == null ? "" : contentType.toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (ct.startsWith("multipart/form-data")) {
            multipart(contentType, body);
        } else if (text.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : Json.parse(text).getAsJsonObject().entrySet())
                p.add(e.getKey(), e.getValue());
        } else {
            form(text);
        }
    }

    private void form(String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            p.addProperty(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void multipart(String contentType, byte[] body) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) throw Reply.error("multipart 缺少 boundary");
        String boundary = "--" + contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        // ISO-8859-1 keeps one char per byte, so offsets map straight back to the bytes.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String data = part.substring(head + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            String name = attr(headers, "name");
            if (name == null) continue;
            byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
            if (attr(headers, "filename") != null) files.put(name, bytes);
            else p.addProperty(name, new String(bytes, StandardCharsets.UTF_8));
        }
    }

    private static String attr(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    /** The value as text, or null when absent; JSON null and the text "null" count as absent. */
    String opt(String k) {
        String v = Json.s(p, k);
        return v == null || v.equals("null") ? null : v;
    }

    /** A required value. */
    String str(String k) {
        String v = opt(k);
        if (v == null) throw Reply.error("缺少参数 " + k);
        return v;
    }

    /** An optional number: null when absent or blank. */
    Long optNum(String k) {
        String v = opt(k);
        if (v == null || v.trim().isEmpty()) return null;
        try {
            return (long) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw Reply.error("参数 " + k + " 不是数字: " + v);
        }
    }

    long num(String k) {
        Long v = optNum(k);
        if (v == null) throw Reply.error("缺少参数 " + k);
        return v;
    }

    int num(String k, int def) {
        Long v = optNum(k);
        return v == null ? def : v.intValue();
    }

    double dbl(String k) {
        try {
            return Double.parseDouble(str(k).trim());
        } catch (NumberFormatException e) {
            throw Reply.error("参数 " + k + " 不是数字");
        }
    }

    /** A JSON array, sent nested or as JSON text (form bodies). */
    JsonArray arr(String k) {
        JsonElement e = p.get(k);
        if (e != null && e.isJsonArray()) return e.getAsJsonArray();
        String v = opt(k);
        return v == null ? new JsonArray() : Json.parse(v).getAsJsonArray();
    }

    int page() {
        return Math.max(0, num("page", 0));
    }

    int size() {
        int s = num("size", 10);
        return s <= 0 ? 10 : s;
    }

    /** The caller, found by imei; an unknown imei answers 302. */
    JsonObject user() {
        JsonObject u = store.userByImei(opt("imei"));
        if (u == null) throw Reply.redirect();
        return u;
    }
}
