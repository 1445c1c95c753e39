package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Replacement server standing in for the app's backend: alumni classes (smate/*). Classes come
 * from seed.json ("smates"); memberships ("smate_members": is_check 0 pending / 1 joined,
 * is_admin, is_creator) and a user's own profile rows ("smate_data") are kept as the app sends them.
 */
final class SmateApi {
    private SmateApi() {}

    static void register(Map<String, ReplacementServer.Route> r) {
        r.put("/smate/search", SmateApi::search);
        r.put("/smate/apply", SmateApi::apply);
        r.put("/smate/findSmate", SmateApi::findSmate);
        r.put("/smate/findById", SmateApi::findById);
        r.put("/smate/remove", q -> {
            JsonObject m = membership(q.store, q.num("smate_id"), Json.l(q.user(), "id"));
            if (m == null) throw Reply.refuse("你没有加入或申请该班级");
            q.store.remove("smate_members", m);
            return Reply.ok();
        });
        r.put("/smate/findContact", SmateApi::findContact);
        r.put("/smate/checkContact", q -> {
            JsonObject m = managed(q);
            m.addProperty("is_check", 1);
            return Reply.ok();
        });
        r.put("/smate/removeContact", q -> {
            JsonObject m = managed(q);
            if (Json.i(m, "is_creator") == 1) throw Reply.refuse("不能移除班级创建者");
            q.store.remove("smate_members", m);
            return Reply.ok();
        });
        r.put("/smate/findContactData", SmateApi::findContactData);
        r.put("/smate/insertData", q -> {
            q.store.add("smate_data", Json.obj("user_id", Json.l(q.user(), "id"), "data_key", q.str("data_key"),
                    "data_value", q.str("data_value")));
            return Reply.ok();
        });
        r.put("/smate/updateData", q -> {
            JsonObject row = ownData(q);
            row.addProperty("data_key", q.str("data_key"));
            row.addProperty("data_value", q.str("data_value"));
            return Reply.ok();
        });
        r.put("/smate/removeData", q -> {
            q.store.remove("smate_data", ownData(q));
            return Reply.ok();
        });
    }

    static JsonObject membership(Store s, long smateId, long userId) {
        return s.one("smate_members", m -> Json.l(m, "smate_id") == smateId && Json.l(m, "user_id") == userId);
    }

    private static JsonObject smate(Req q) {
        JsonObject c = q.store.get("smates", q.num("smate_id"));
        if (c == null) throw Reply.refuse("班级不存在");
        return c;
    }

    /** keyword matches school or class; city and session are exact filters. */
    private static Reply search(Req q) {
        String kw = q.opt("keyword");
        String city = q.opt("city");
        String session = q.opt("session");
        List<JsonObject> rows = q.store.find("smates", c -> (kw == null || kw.isEmpty()
                || Json.s(c, "school", "").contains(kw) || Json.s(c, "clazz", "").contains(kw))
                && (city == null || city.isEmpty() || Json.same(c, "city", city))
                && (session == null || session.isEmpty() || Json.same(c, "session", session)));
        rows.sort(Comparator.comparingLong(c -> Json.l(c, "id")));
        JsonArray out = new JsonArray();
        for (JsonObject c : Json.page(rows, q.page(), q.size()))
            out.add(Json.obj("id", Json.l(c, "id"), "school", Json.s(c, "school"), "session", Json.s(c, "session"),
                    "clazz", Json.s(c, "clazz"), "operator", Json.s(c, "operator")));
        return Reply.list(out);
    }

    private static Reply apply(Req q) {
        JsonObject u = q.user();
        JsonObject c = smate(q);
        if (membership(q.store, Json.l(c, "id"), Json.l(u, "id")) != null) throw Reply.refuse("你已经申请或加入了该班级");
        q.store.add("smate_members", Json.obj("smate_id", Json.l(c, "id"), "user_id", Json.l(u, "id"), "is_check", 0,
                "is_admin", 0, "is_creator", 0, "create_at", System.currentTimeMillis()));
        return Reply.ok();
    }

    private static Reply findSmate(Req q) {
        long uid = Json.l(q.user(), "id");
        JsonArray out = new JsonArray();
        for (JsonObject m : q.store.find("smate_members", m -> Json.l(m, "user_id") == uid)) {
            JsonObject c = q.store.get("smates", Json.l(m, "smate_id"));
            if (c == null) continue;
            out.add(Json.obj("smate_id", Json.l(c, "id"), "is_check", Json.i(m, "is_check"), "display_name",
                    Json.s(c, "school") + " " + Json.s(c, "session") + "届 " + Json.s(c, "clazz")));
        }
        return Reply.list(out);
    }

    private static Reply findById(Req q) {
        JsonObject u = q.user();
        JsonObject c = smate(q);
        JsonObject m = membership(q.store, Json.l(c, "id"), Json.l(u, "id"));
        JsonObject out = Json.pick(c, "school", "clazz", "session", "operator");
        out.addProperty("is_admin", m == null ? 0 : Json.i(m, "is_admin"));
        out.addProperty("is_creator", m == null ? 0 : Json.i(m, "is_creator"));
        out.addProperty("is_check", m == null ? -1 : Json.i(m, "is_check"));
        return Reply.content(out);
    }

    /** Joined members see the joined list; only admins and the creator see applications. */
    private static Reply findContact(Req q) {
        JsonObject c = smate(q);
        JsonObject me = membership(q.store, Json.l(c, "id"), Json.l(q.user(), "id"));
        int check = q.num("is_check", 1);
        if (me == null || Json.i(me, "is_check") != 1) throw Reply.refuse("你还不是该班级的成员");
        if (check != 1 && !isManager(me)) throw Reply.refuse("只有班级管理员可以查看申请");
        JsonArray out = new JsonArray();
        for (JsonObject m : q.store.find("smate_members", m -> Json.same(m, "smate_id", Json.l(c, "id"))
                && Json.i(m, "is_check") == check)) {
            JsonObject u = q.store.get("users", Json.l(m, "user_id"));
            if (u == null) continue;
            out.add(Json.obj("id", Json.l(u, "id"), "display_name", Json.s(u, "display_name"), "phone", Json.s(u, "phone"),
                    "is_admin", Json.i(m, "is_admin"), "is_creator", Json.i(m, "is_creator")));
        }
        return Reply.list(out);
    }

    private static boolean isManager(JsonObject m) {
        return Json.i(m, "is_admin") == 1 || Json.i(m, "is_creator") == 1;
    }

    /** The target membership, when the caller is an admin or the creator of the class. */
    private static JsonObject managed(Req q) {
        JsonObject c = smate(q);
        JsonObject me = membership(q.store, Json.l(c, "id"), Json.l(q.user(), "id"));
        if (me == null || Json.i(me, "is_check") != 1 || !isManager(me)) throw Reply.refuse("你没有管理该班级的权限");
        JsonObject m = membership(q.store, Json.l(c, "id"), q.num("user_id"));
        if (m == null) throw Reply.refuse("该同学不在班级或申请中");
        return m;
    }

    /** Profile of a user: "-1" name, "-2" phone, then the user's own rows by row id. Self or classmates only. */
    private static Reply findContactData(Req q) {
        JsonObject me = q.user();
        long uid = q.num("user_id");
        JsonObject u = q.store.get("users", uid);
        if (u == null) throw Reply.refuse("该用户不存在");
        if (uid != Json.l(me, "id") && !classmates(q.store, Json.l(me, "id"), uid)) throw Reply.refuse("你们不在同一个班级");
        JsonObject out = new JsonObject();
        out.add("-1", Json.obj("姓名", Json.s(u, "display_name")));
        out.add("-2", Json.obj("手机", Json.s(u, "phone")));
        for (JsonObject d : q.store.find("smate_data", d -> Json.l(d, "user_id") == uid))
            out.add(String.valueOf(Json.l(d, "id")), Json.obj(Json.s(d, "data_key"), Json.s(d, "data_value")));
        return Reply.content(out);
    }

    private static boolean classmates(Store s, long a, long b) {
        for (JsonObject m : s.find("smate_members", m -> Json.l(m, "user_id") == a && Json.i(m, "is_check") == 1)) {
            JsonObject o = membership(s, Json.l(m, "smate_id"), b);
            if (o != null && Json.i(o, "is_check") == 1) return true;
        }
        return false;
    }

    private static JsonObject ownData(Req q) {
        long uid = Json.l(q.user(), "id");
        JsonObject row = q.store.get("smate_data", q.num("id"));
        if (row == null || Json.l(row, "user_id") != uid) throw Reply.refuse("资料不存在");
        return row;
    }
}
