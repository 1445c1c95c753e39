package stubs.server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;

/**
 * Replacement server standing in for the app's backend: users (user/*) and the SMS gateway
 * (sms/*). A user is found by the imei the app sends; the phone is unique. The SMS gateway is a
 * plain stand-in: it keeps the latest text per phone, readable through ReplacementServer.smsCode.
 */
final class UserApi {
    private static final long SMS_VALID_MS = 10 * 60 * 1000L;
    private static final SecureRandom RANDOM = new SecureRandom();

    private UserApi() {}

    static void register(Map<String, ReplacementServer.Route> r) {
        r.put("/user/findByImei", q -> Reply.content(profile(q.user())));
        r.put("/user/register", UserApi::register);
        r.put("/user/updateImei", UserApi::updateImei);
        r.put("/user/updatePhone", UserApi::updatePhone);
        r.put("/user/login", UserApi::login);
        r.put("/user/findAvatarUploadParams", q -> Reply.content(FileApi.avatarUploadParams(q.store, Json.s(q.user(), "phone"))));
        r.put("/sms/sendValidateSms", UserApi::sendSms);
        r.put("/sms/validateVerify", UserApi::verifySms);
    }

    static JsonObject profile(JsonObject u) {
        return Json.obj("id", Json.l(u, "id"), "phone", Json.s(u, "phone"), "display_name", Json.s(u, "display_name"),
                "gender", Json.i(u, "gender"), "imei", Json.s(u, "imei"));
    }

    /** One imei belongs to one user: it is taken from whoever had it. */
    private static void bind(Store s, JsonObject user, String imei) {
        for (JsonObject u : s.t("users")) if (Json.same(u, "imei", imei)) u.remove("imei");
        user.addProperty("imei", imei);
    }

    private static Reply register(Req q) {
        String phone = q.str("phone");
        String imei = q.str("imei");
        if (q.store.userByPhone(phone) != null) throw Reply.refuse("该手机号已注册");
        JsonObject u = q.store.add("users", Json.obj("phone", phone, "display_name", q.str("display_name"),
                "gender", q.num("gender", 1), "password", q.opt("password"), "create_at", System.currentTimeMillis()));
        bind(q.store, u, imei);
        return Reply.ok();
    }

    /** Logging in on a new device after the phone was verified: the user of this phone takes the imei. */
    private static Reply updateImei(Req q) {
        JsonObject u = q.store.userByPhone(q.str("phone"));
        if (u == null) throw Reply.refuse("该手机号尚未注册");
        bind(q.store, u, q.str("imei"));
        return Reply.ok();
    }

    private static Reply updatePhone(Req q) {
        JsonObject u = q.user();
        String phone = q.str("phone");
        JsonObject other = q.store.userByPhone(phone);
        if (other != null && other != u) throw Reply.refuse("该手机号已被其他用户使用");
        String old = Json.s(u, "phone");
        u.addProperty("phone", phone);
        // the avatar is stored under the phone, and the firm directory lists the user by phone
        byte[] avatar = q.store.files.remove(FileApi.avatarKey(old));
        if (avatar != null) q.store.files.put(FileApi.avatarKey(phone), avatar);
        for (JsonObject m : q.store.t("members")) if (Json.same(m, "phone", old)) m.addProperty("phone", phone);
        return Reply.ok();
    }

    /** Phone and password; a user who never set a password cannot log in. */
    private static Reply login(Req q) {
        JsonObject u = q.store.userByPhone(q.str("phone"));
        if (u == null) throw Reply.refuse("该手机号尚未注册");
        String pwd = Json.s(u, "password");
        if (pwd == null || !pwd.equals(q.opt("password"))) throw Reply.refuse("手机号或密码错误");
        if (q.opt("imei") != null) bind(q.store, u, q.opt("imei"));
        return Reply.envelope(200, "登录成功", null);
    }

    private static Reply sendSms(Req q) {
        String phone = q.str("sys_phone").trim();
        if (!phone.matches("1\\d{10}")) throw Reply.refuse("手机号码格式不正确");
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        String text = "【Tellatia】短信验证码：" + code + "，10分钟内有效，请勿泄露。";
        q.store.sms.put(phone, new String[]{code, text, String.valueOf(System.currentTimeMillis()), "0"});
        System.err.println("[server] SMS to " + phone + ": " + text);
        return Reply.ok();
    }

    /** Checks the latest unexpired code of the phone and uses it up. */
    private static Reply verifySms(Req q) {
        String phone = q.str("sys_phone").trim();
        String[] m = q.store.sms.get(phone);
        if (m == null || m[3].equals("1") || !m[0].equals(q.str("sys_verify").trim())
                || System.currentTimeMillis() - Long.parseLong(m[2]) > SMS_VALID_MS)
            throw Reply.refuse("验证码错误或已过期");
        m[3] = "1";
        return Reply.ok();
    }
}
