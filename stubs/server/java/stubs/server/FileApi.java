package stubs.server;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Comparator;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Replacement server standing in for the app's backend: the file hosts. The apk update host
 * (findLastUpdateLog, findLastApk; releases from seed.json), the upyun form upload
 * (POST /{bucket} with policy, signature and file: the file is stored at the policy's save-key)
 * and the avatar GET (the stored image, or a placeholder PNG).
 */
final class FileApi {
    private static final String BUCKET = "tellatia";
    /** The upyun form secret this stand-in shares with itself (policy signed here, checked on upload). */
    private static final String FORM_SECRET = "replacement-form-secret";

    private FileApi() {}

    static void register(Map<String, ReplacementServer.Route> r) {
        r.put("/findLastUpdateLog", q -> {
            JsonObject rel = latest(q, "id");
            return Reply.content(Json.pick(rel, "apkname", "verCode", "verName", "apkSize", "updateContent"));
        });
        r.put("/findLastApk", FileApi::apk);
        r.put("/" + BUCKET, FileApi::upload);
        // GET /app/... (avatars) is matched by prefix in ReplacementServer.serve
    }

    static String avatarKey(String phone) {
        return "/app/avatar/user/" + phone + ".png";
    }

    private static JsonObject latest(Req q, String key) {
        long app = q.num(key);
        JsonObject rel = q.store.find("releases", x -> Json.l(x, "app_id") == app).stream()
                .max(Comparator.comparingLong(x -> Json.l(x, "verCode"))).orElse(null);
        if (rel == null) throw Reply.refuse("没有可用的版本");
        return rel;
    }

    /** The release's package: a zip holding its release notes (the real APK can't be had). */
    private static Reply apk(Req q) throws IOException {
        JsonObject rel = latest(q, "apk_id");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("release.json"));
            zip.write(Json.GSON.toJson(rel).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        Reply reply = new Reply(200, "application/vnd.android.package-archive", bytes.toByteArray());
        reply.fileName = Json.s(rel, "apkname");
        return reply;
    }

    /** upyun form-API parameters for the user's avatar: policy (base64 JSON) and its signature. */
    static JsonObject avatarUploadParams(Store s, String phone) {
        JsonObject policy = Json.obj("bucket", BUCKET, "save-key", avatarKey(phone),
                "expiration", System.currentTimeMillis() / 1000 + 1800, "allow-file-type", "jpg,jpeg,png");
        String encoded = Base64.getEncoder().encodeToString(Json.GSON.toJson(policy).getBytes(StandardCharsets.UTF_8));
        return Json.obj("policy", encoded, "signature", ReplacementServer.md5(encoded + "&" + FORM_SECRET));
    }

    /** upyun-style answers: a plain JSON object with the HTTP status; 2xx means stored. */
    private static Reply upload(Req q) {
        String policy = q.opt("policy");
        byte[] file = q.files.get("file");
        if (policy == null || !ReplacementServer.md5(policy + "&" + FORM_SECRET).equalsIgnoreCase(q.opt("signature") == null ? "" : q.opt("signature")))
            return Reply.json(401, Json.obj("code", 401, "message", "Signature error"));
        JsonObject p = Json.parse(new String(Base64.getDecoder().decode(policy), StandardCharsets.UTF_8)).getAsJsonObject();
        if (!BUCKET.equals(Json.s(p, "bucket")))
            return Reply.json(401, Json.obj("code", 401, "message", "bucket not match"));
        if (Json.l(p, "expiration") < System.currentTimeMillis() / 1000)
            return Reply.json(401, Json.obj("code", 401, "message", "policy expired"));
        if (file == null || file.length == 0 || Json.s(p, "save-key") == null)
            return Reply.json(400, Json.obj("code", 400, "message", "file or save-key missing"));
        q.store.files.put(Json.s(p, "save-key"), file);
        return Reply.json(200, Json.obj("code", 200, "message", "ok", "url", Json.s(p, "save-key"),
                "time", System.currentTimeMillis() / 1000));
    }

    /** GET /app/avatar/user/{phone}.png, also with a size suffix such as .png_xxxdpi. */
    static Reply avatar(Store s, String path) {
        int png = path.indexOf(".png");
        byte[] stored = s.files.get(png < 0 ? path : path.substring(0, png + 4));
        return stored != null ? new Reply(200, "image/png", stored) : png("#BDBDBD", 96);
    }

    /** A square PNG of one colour ("#RRGGBB"). */
    static Reply png(String colour, int size) {
        int rgb = Integer.parseInt(colour.replace("#", ""), 16);
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0, i = 0; y < size; y++) {
            raw[i++] = 0; // filter: none
            for (int x = 0; x < size; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        try {
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
                d.write(raw);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2)
                    .put((byte) 0).put((byte) 0).put((byte) 0).array());
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return new Reply(200, "image/png", out.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
