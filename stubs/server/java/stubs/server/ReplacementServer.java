package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Replacement server standing in for the app's backend (203.0.113.10:3001, 203.0.113.1:3001 and
 * :3002, the apk update host, the upyun upload host and the avatar hosts), which can't be had.
 * Runs and tests set the JVM HTTP proxy (http.proxyHost=127.0.0.1, http.proxyPort=port) to this
 * server, so every request for those hosts arrives here with an absolute URL; it is routed by the
 * URL's path only, and all hosts share one data set (see Store and seed.json).
 *
 * Start: {@code java -cp gson.jar:classes stubs.server.ReplacementServer [port]} (default 18080),
 * or {@link #start(int)} in a test.
 */
public final class ReplacementServer {
    interface Route {
        Reply handle(Req q) throws Exception;
    }

    static final Store STORE = new Store();
    private static final Map<String, Route> ROUTES = new HashMap<>();

    static {
        STORE.reset();
        UserApi.register(ROUTES);
        SmateApi.register(ROUTES);
        OrganApi.register(ROUTES);
        CollegeApi.register(ROUTES);
        MiscApi.register(ROUTES);
        FileApi.register(ROUTES);
    }

    private final HttpServer server;
    private final ExecutorService pool;

    private ReplacementServer(HttpServer server, ExecutorService pool) {
        this.server = server;
        this.pool = pool;
    }

    /** Starts a server on the port (0 = any free port) of all local addresses. */
    public static ReplacementServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "replacement-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", ReplacementServer::serve);
        server.start();
        return new ReplacementServer(server, pool);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** Puts the data back to seed.json (users, SMS codes and uploads included). */
    public static void reset() {
        synchronized (STORE) {
            STORE.reset();
        }
    }

    /** The latest SMS code sent to a phone by sms/sendValidateSms, or null. */
    public static String smsCode(String phone) {
        synchronized (STORE) {
            String[] m = STORE.sms.get(phone);
            return m == null ? null : m[0];
        }
    }

    /** The full text of the latest SMS sent to a phone ("…短信验证码：123456…"), or null. */
    public static String smsText(String phone) {
        synchronized (STORE) {
            String[] m = STORE.sms.get(phone);
            return m == null ? null : m[1];
        }
    }

    /** A file stored by an upload, by its path (e.g. /app/avatar/user/13800000001.png), or null. */
    public static byte[] storedFile(String path) {
        synchronized (STORE) {
            return STORE.files.get(path);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        ReplacementServer s = start(port);
        System.out.println("replacement server listening on port " + s.port());
    }

    private static void serve(HttpExchange ex) throws IOException {
        Reply reply;
        String path = ex.getRequestURI().getPath();
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            Route route = ROUTES.get(path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path);
            if (route == null && path.startsWith("/app/")) route = q -> FileApi.avatar(q.store, q.path); // uploaded files
            if (route == null) {
                reply = Reply.json(404, Json.obj("code", 404, "message", "no such path: " + path));
            } else {
                checkToken(ex.getRequestHeaders().getFirst("tm"), ex.getRequestHeaders().getFirst("token"));
                synchronized (STORE) {
                    Req q = new Req(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(),
                            ex.getRequestHeaders().getFirst("Content-Type"), body, STORE);
                    reply = route.handle(q);
                }
            }
        } catch (Reply.Fail f) {
            reply = f.reply;
        } catch (Exception e) {
            reply = Reply.envelope(301, String.valueOf(e), null);
        }
        System.err.println("[server] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + reply.status
                + (reply.type.equals(Reply.JSON) && reply.body.length < 300 ? " " + new String(reply.body, StandardCharsets.UTF_8) : ""));
        ex.getResponseHeaders().set("Content-Type", reply.type);
        if (reply.fileName != null)
            ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + reply.fileName + "\"");
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /**
     * The signed calls send tm and token = MD5("TOKEN_SALT_PREFIX" + tm + "TOKEN_SALT_SUFFIX"),
     * upper-case hex. A token that is sent must match; calls without one pass.
     */
    private static void checkToken(String tm, String token) {
        if (token == null) return;
        if (!token.equalsIgnoreCase(md5("TOKEN_SALT_PREFIX" + tm + "TOKEN_SALT_SUFFIX")))
            throw Reply.error("签名错误");
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
                sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
