package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Replacement server standing in for the app's backend: jobs (job/*), stranger-number marks
 * (mark/*), check-in scans (scan), sharing (share/share), yellow-page categories
 * (global/findCatagory) and cloud labels (label/*). Jobs, categories and the business directory
 * (known numbers: mark 20, and the internet labels of a category) come from seed.json.
 */
final class MiscApi {
    private static final String APK_URL = "http://apk.updates.example/findLastApk?apk_id=28";
    private static final int DIRECTORY_ID_BASE = 100000;

    private MiscApi() {}

    static void register(Map<String, ReplacementServer.Route> r) {
        r.put("/job/findAll", MiscApi::findJobs);
        r.put("/job/findById", q -> {
            JsonObject j = job(q, "id");
            JsonObject out = j.deepCopy();
            out.remove("contact_phone");
            return Reply.content(out);
        });
        r.put("/job/apply", MiscApi::applyJob);
        r.put("/global/findCatagory", q -> {
            List<JsonObject> rows = q.store.find("categories", c -> Json.same(c, "parent_id", q.num("id")));
            rows.sort(Comparator.comparingLong(c -> Json.l(c, "id")));
            JsonArray out = new JsonArray();
            for (JsonObject c : rows) out.add(Json.obj("id", Json.l(c, "id"), "display_name", Json.s(c, "display_name")));
            return Reply.list(out);
        });
        r.put("/share/share", MiscApi::share);
        r.put("/scan", MiscApi::scan);
        r.put("/mark/query", MiscApi::queryMark);
        r.put("/mark/insert", MiscApi::insertMark);
        r.put("/mark/remove", q -> {
            JsonObject mine = myMark(q, q.user());
            if (mine != null) q.store.remove("marks", mine);
            return Reply.ok();
        });
        r.put("/label/insert", MiscApi::insertLabel);
        r.put("/label/findMine", MiscApi::findMyLabels);
        r.put("/label/search", MiscApi::searchLabels);
    }

    /** Digits only; a leading 86 country code of a mobile number is dropped. */
    static String tel(String raw) {
        String d = raw == null ? "" : raw.replaceAll("\\D", "");
        return d.length() == 13 && d.startsWith("86") ? d.substring(2) : d;
    }

    // ---- jobs ----

    private static JsonObject job(Req q, String key) {
        JsonObject j = q.store.get("jobs", q.num(key));
        if (j == null) throw Reply.refuse("该职位不存在");
        return j;
    }

    private static Reply findJobs(Req q) {
        List<JsonObject> rows = new ArrayList<>(q.store.t("jobs"));
        rows.sort(Json.NEWEST);
        JsonArray out = new JsonArray();
        for (JsonObject j : Json.page(rows, q.page(), q.size()))
            out.add(Json.pick(j, "id", "display_name", "title", "pay_method", "work_start_at", "work_end_at", "is_stay", "is_meal"));
        return Reply.list(out);
    }

    /** Records the application (once per user) and answers the employer's phone. */
    private static Reply applyJob(Req q) {
        JsonObject u = q.user();
        JsonObject j = job(q, "job_id");
        if (q.store.one("job_applies", a -> Json.l(a, "job_id") == Json.l(j, "id") && Json.l(a, "user_id") == Json.l(u, "id")) == null)
            q.store.add("job_applies", Json.obj("job_id", Json.l(j, "id"), "user_id", Json.l(u, "id"), "create_at", System.currentTimeMillis()));
        return Reply.text(Json.s(j, "contact_phone", ""));
    }

    // ---- share and scan ----

    private static Reply share(Req q) {
        JsonObject u = q.store.userByImei(q.opt("imei"));
        String city = q.opt("city") == null ? "320000" : q.opt("city");
        q.store.add("shares", Json.obj("user_id", u == null ? null : Json.l(u, "id"), "city", city, "create_at", System.currentTimeMillis()));
        long n = q.store.find("shares", s -> Json.same(s, "city", city)).size();
        return Reply.text("我在用 Tellatia 通讯录：来电识别、企业通讯录、同学录一个都不少。" + q.store.city(city)
                + "已有 " + n + " 次分享，快来下载：" + APK_URL);
    }

    /** A check-in of the caller at session/action, once each. */
    private static Reply scan(Req q) {
        JsonObject u = q.user();
        String session = q.str("session");
        String action = q.str("action");
        if (q.store.one("scans", s -> Json.same(s, "session", session) && Json.same(s, "action", action)
                && Json.l(s, "user_id") == Json.l(u, "id")) != null) throw Reply.refuse("你已经扫描过了");
        q.store.add("scans", Json.obj("session", session, "action", action, "user_id", Json.l(u, "id"),
                "phone", q.opt("phone"), "city", q.opt("city"), "scan_at", q.num("scan_at", 0)));
        long n = q.store.find("scans", s -> Json.same(s, "session", session) && Json.same(s, "action", action)).size();
        return Reply.text(Json.s(u, "display_name") + "，签到成功，本场第 " + n + " 位");
    }

    // ---- marks: 10..14 spam kinds by users; 20 a known business from the directory ----

    private static JsonObject myMark(Req q, JsonObject u) {
        String tel = tel(q.str("tel"));
        return q.store.one("marks", m -> Json.same(m, "tel", tel) && Json.l(m, "user_id") == Json.l(u, "id"));
    }

    private static Reply queryMark(Req q) {
        String tel = tel(q.str("tel"));
        JsonObject known = q.store.one("directory", d -> Json.same(d, "tel", tel));
        List<JsonObject> marks = q.store.find("marks", m -> Json.same(m, "tel", tel));
        if (known != null)
            return Reply.content(Json.obj("mark", 20, "num", marks.size(), "display_name", Json.s(known, "display_name"),
                    "site", Json.s(known, "site", "")));
        if (marks.isEmpty()) return Reply.ok();
        // the kind most users chose; on a tie the latest mark
        marks.sort(Json.NEWEST);
        int best = 0;
        long bestCount = 0;
        for (JsonObject m : marks) {
            int kind = Json.i(m, "mark");
            long c = marks.stream().filter(o -> Json.i(o, "mark") == kind).count();
            if (c > bestCount) {
                best = kind;
                bestCount = c;
            }
        }
        return Reply.content(Json.obj("mark", best, "num", marks.size(), "display_name", "", "site", ""));
    }

    private static Reply insertMark(Req q) {
        JsonObject u = q.user();
        int mark = (int) q.num("mark");
        if (mark < 10 || mark > 14) throw Reply.refuse("标记类型不正确");
        JsonObject m = myMark(q, u);
        if (m == null) m = q.store.add("marks", Json.obj("tel", tel(q.str("tel")), "user_id", Json.l(u, "id")));
        m.addProperty("mark", mark);
        m.addProperty("create_at", System.currentTimeMillis());
        return Reply.ok();
    }

    // ---- labels: scope/stage 0 全网, 1 二度人脉, 2 一度人脉, 3 hidden from the listed phones; -1 互联网 (directory) ----

    private static Reply insertLabel(Req q) {
        JsonObject u = q.user();
        int scope = q.num("scope", 0);
        if (scope < 0 || scope > 3) throw Reply.refuse("可见范围不正确");
        JsonArray hidden = new JsonArray();
        JsonElement h = q.p.get("hidden");
        if (h != null && h.isJsonArray()) for (JsonElement e : h.getAsJsonArray()) hidden.add(tel(e.getAsString()));
        else if (q.opt("hidden") != null) for (String s : q.opt("hidden").split("[,;\\[\\]\"]")) if (!tel(s).isEmpty()) hidden.add(tel(s));
        q.store.add("labels", Json.obj("user_id", Json.l(u, "id"), "title", q.str("title"), "content", q.opt("content") == null ? "" : q.opt("content"),
                "phone", Json.s(u, "phone"), "scope", scope, "hidden", hidden,
                "lat", q.opt("lat") == null ? null : q.dbl("lat"), "lng", q.opt("lng") == null ? null : q.dbl("lng"),
                "city_id", q.opt("city_id"), "create_at", System.currentTimeMillis()));
        return Reply.ok();
    }

    private static JsonObject labelOut(JsonObject l, int stage, double distance) {
        JsonObject o = Json.pick(l, "id", "title", "content", "phone", "lat", "lng", "create_at");
        o.addProperty("scope", Json.i(l, "scope"));
        o.addProperty("stage", stage);
        o.addProperty("distance", distance);
        return o;
    }

    private static Reply findMyLabels(Req q) {
        long uid = Json.l(q.user(), "id");
        List<JsonObject> rows = q.store.find("labels", l -> Json.l(l, "user_id") == uid);
        rows.sort(Json.NEWEST);
        JsonArray out = new JsonArray();
        for (JsonObject l : Json.page(rows, q.page(), q.size())) out.add(labelOut(l, Json.i(l, "scope"), 0));
        return Reply.list(out);
    }

    /**
     * Labels the caller may see (the server keeps no contact graph, so scopes 0-2 reach every
     * user and scope 3 everyone but the hidden phones) plus the directory businesses of the
     * category, matching the keyword when one is given; nearest first.
     */
    private static Reply searchLabels(Req q) {
        JsonObject u = q.user();
        String kw = q.opt("keyword");
        Long category = q.optNum("category_id");
        String city = q.opt("city_id");
        double lat = q.opt("lat") == null ? 0 : q.dbl("lat");
        double lng = q.opt("lng") == null ? 0 : q.dbl("lng");
        List<JsonObject> out = new ArrayList<>();
        if (category == null) for (JsonObject l : q.store.t("labels")) {
            Set<String> hidden = new HashSet<>();
            for (JsonElement e : l.getAsJsonArray("hidden")) hidden.add(e.getAsString());
            boolean visible = Json.l(l, "user_id") == Json.l(u, "id") || Json.i(l, "scope") != 3 || !hidden.contains(Json.s(u, "phone"));
            if (visible && matches(l, kw, city, "title", "content"))
                out.add(labelOut(l, Json.i(l, "scope"), distance(lat, lng, l)));
        }
        for (JsonObject d : q.store.t("directory")) {
            if ((category != null && !inCategory(q, Json.l(d, "category_id"), category)) || !matches(d, kw, city, "display_name", "addr")) continue;
            JsonObject o = Json.obj("id", DIRECTORY_ID_BASE + Json.l(d, "id"), "title", Json.s(d, "display_name"),
                    "content", Json.s(d, "addr", ""), "phone", Json.s(d, "tel"), "site", Json.s(d, "site", ""),
                    "scope", 0, "stage", -1, "distance", distance(lat, lng, d));
            for (String k : new String[]{"lat", "lng"}) if (d.has(k)) o.add(k, d.get(k).deepCopy());
            out.add(o);
        }
        out.sort(Comparator.comparingDouble(o -> Json.d(o, "distance")));
        return Reply.list(Json.array(Json.page(out, q.page(), q.size())));
    }

    /** A category holds its own rows and those of its sub-categories (the label search sends top-level ids). */
    private static boolean inCategory(Req q, long id, long category) {
        for (int depth = 0; depth < 8 && id != 0; depth++) {
            if (id == category) return true;
            JsonObject c = q.store.get("categories", id);
            id = c == null ? 0 : Json.l(c, "parent_id");
        }
        return false;
    }

    private static boolean matches(JsonObject row, String kw, String city, String a, String b) {
        String rowCity = Json.s(row, "city_id");
        return (kw == null || kw.isEmpty() || Json.s(row, a, "").contains(kw) || Json.s(row, b, "").contains(kw))
                && (city == null || rowCity == null || city.equals(rowCity));
    }

    /** Great-circle distance in km, one decimal; 0 without a location. */
    private static double distance(double lat, double lng, JsonObject row) {
        if ((lat == 0 && lng == 0) || Json.s(row, "lat") == null || Json.s(row, "lng") == null) return 0;
        double la1 = Math.toRadians(lat), la2 = Math.toRadians(Json.d(row, "lat"));
        double dLa = la2 - la1, dLo = Math.toRadians(Json.d(row, "lng") - lng);
        double h = Math.sin(dLa / 2) * Math.sin(dLa / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        return Math.round(6371 * 2 * Math.asin(Math.sqrt(h)) * 10) / 10.0;
    }
}
