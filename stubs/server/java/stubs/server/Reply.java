package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;

/**
 * Replacement server standing in for the app's backend: one HTTP answer. API answers use the
 * envelope {"code", "message", "content"}: 200 success, 201 content, 300 message for the user,
 * 301 server exception, 302 imei not registered. Files are raw bytes.
 */
final class Reply {
    static final String JSON = "application/json; charset=utf-8";

    final int status;
    final String type;
    final byte[] body;
    String fileName;

    Reply(int status, String type, byte[] body) {
        this.status = status;
        this.type = type;
        this.body = body;
    }

    static Reply envelope(int code, String message, JsonElement content) {
        JsonObject o = Json.obj("code", code, "message", message);
        if (content != null) o.add("content", content);
        return json(200, o);
    }

    static Reply json(int status, JsonElement body) {
        return new Reply(status, JSON, Json.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static Reply ok() {
        return envelope(200, "操作成功", null);
    }

    static Reply content(JsonElement content) {
        return envelope(201, "获取成功", content);
    }

    static Reply text(String content) {
        return content(new JsonPrimitive(content));
    }

    /** A list: 201 with the rows, or 200 when there are none (or no more). */
    static Reply list(JsonArray rows) {
        return rows.size() == 0 ? ok() : content(rows);
    }

    /** Thrown by a handler to answer at once. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final transient Reply reply;

        Fail(Reply reply, String message) {
            super(message, null, false, false);
            this.reply = reply;
        }
    }

    /** 300: refused, the message is shown to the user. */
    static Fail refuse(String message) {
        return new Fail(envelope(300, message, null), message);
    }

    /** 301: a server exception. */
    static Fail error(String message) {
        return new Fail(envelope(301, message, null), message);
    }

    /** 302: the imei is not registered. */
    static Fail redirect() {
        return new Fail(envelope(302, "用户未注册", null), "用户未注册");
    }
}
