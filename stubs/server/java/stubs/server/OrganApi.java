package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Replacement server standing in for the app's backend: firms (organ/*). Organisations,
 * departments, members (by phone; is_manager) and the contact data keys come from seed.json; a
 * user is a member where a member row has the user's phone. Contact data values, bulletins,
 * reports and approvals (leave, trip, fund; is_approve -1 pending, 0 rejected, 1 approved) are
 * kept as the app sends them.
 */
final class OrganApi {
    private static final String[] KINDS = {"Leave", "Trip", "Fund"};
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd").withZone(ZoneId.of("Asia/Shanghai"));
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd").withZone(ZoneId.of("Asia/Shanghai"));

    private OrganApi() {}

    static void register(Map<String, ReplacementServer.Route> r) {
        r.put("/organ/findContacts", OrganApi::findContacts);
        r.put("/organ/findContactData", OrganApi::findContactData);
        r.put("/organ/updateContactData", OrganApi::updateContactData);
        r.put("/organ/insertBulletin", OrganApi::insertBulletin);
        r.put("/organ/updateBulletin", OrganApi::updateBulletin);
        r.put("/organ/findBulletins", OrganApi::findBulletins);
        r.put("/organ/insertReport", OrganApi::insertReport);
        r.put("/organ/updateReport", OrganApi::updateReport);
        r.put("/organ/findReports", q -> findReports(q, false));
        r.put("/organ/findOwnReports", q -> findReports(q, true));
        r.put("/organ/findReportById", OrganApi::findReportById);
        for (String kind : KINDS) {
            String k = kind.toLowerCase();
            r.put("/organ/insertApprove" + kind, q -> insertApproval(q, k));
            r.put("/organ/findApprove" + kind + "s", q -> findApprovals(q, k, false));
            r.put("/organ/findApprove" + kind + "sByManager", q -> findApprovals(q, k, true));
            r.put("/organ/removeApprove" + kind, q -> removeApproval(q, k));
            r.put("/organ/updateApprove" + kind, q -> decideApproval(q, k));
        }
    }

    // ---- membership ----

    /** The caller's member rows (all organisations and departments). */
    private static List<JsonObject> mine(Store s, JsonObject user) {
        return s.find("members", m -> Json.same(m, "phone", Json.s(user, "phone")));
    }

    private static JsonObject memberIn(Store s, JsonObject user, long deptId) {
        for (JsonObject m : mine(s, user)) if (Json.l(m, "dept_id") == deptId) return m;
        return null;
    }

    private static boolean manages(Store s, JsonObject user, long deptId) {
        JsonObject m = memberIn(s, user, deptId);
        return m != null && Json.i(m, "is_manager") == 1;
    }

    private static boolean inOrgan(Store s, JsonObject user, long organId) {
        for (JsonObject m : mine(s, user)) if (Json.l(m, "organ_id") == organId) return true;
        return false;
    }

    private static JsonObject dept(Store s, long id) {
        JsonObject d = s.get("depts", id);
        if (d == null) throw Reply.refuse("部门不存在");
        return d;
    }

    /** A user's name in an organisation: the directory name, else the registered name. */
    private static String name(Store s, long userId, long organId) {
        JsonObject u = s.get("users", userId);
        if (u == null) return "";
        for (JsonObject m : mine(s, u)) if (Json.l(m, "organ_id") == organId) return Json.s(m, "display_name");
        return Json.s(u, "display_name");
    }

    /** Adds display_name and dept_name to a copy of a row. */
    private static JsonObject joined(Store s, JsonObject row) {
        JsonObject o = row.deepCopy();
        o.remove("kind");
        o.addProperty("display_name", name(s, Json.l(row, "user_id"), Json.l(row, "organ_id")));
        o.addProperty("dept_name", Json.s(s.get("depts", Json.l(row, "dept_id")), "name", ""));
        return o;
    }

    private static Reply page(Req q, List<JsonObject> rows) {
        rows.sort(Json.NEWEST);
        JsonArray out = new JsonArray();
        for (JsonObject r : Json.page(rows, q.page(), q.size())) out.add(joined(q.store, r));
        return Reply.list(out);
    }

    // ---- directory and contact data ----

    /** The directory of every organisation the caller belongs to (organ_id narrows it). */
    private static Reply findContacts(Req q) {
        JsonObject u = q.user();
        Long organ = q.optNum("organ_id");
        JsonArray out = new JsonArray();
        for (JsonObject m : q.store.t("members")) {
            long o = Json.l(m, "organ_id");
            if ((organ != null && organ != o) || !inOrgan(q.store, u, o)) continue;
            JsonObject c = Json.pick(m, "id", "organ_id", "display_name", "dept_id", "phone", "is_manager");
            c.addProperty("organ_name", Json.s(q.store.get("organs", o), "organ_name", ""));
            c.addProperty("dept_name", Json.s(q.store.get("depts", Json.l(m, "dept_id")), "name", ""));
            out.add(c);
        }
        return Reply.list(out);
    }

    private static Reply findContactData(Req q) {
        JsonObject u = q.user();
        JsonObject m = q.store.get("members", q.num("contact_id"));
        if (m == null) throw Reply.refuse("联系人不存在");
        long organ = Json.l(m, "organ_id");
        if (!inOrgan(q.store, u, organ)) throw Reply.refuse("你不是该企业的成员");
        JsonArray out = new JsonArray();
        for (JsonObject k : q.store.find("data_keys", k -> Json.l(k, "organ_id") == organ)) {
            JsonObject v = value(q.store, Json.l(m, "id"), Json.l(k, "id"));
            out.add(Json.obj("id", Json.l(k, "id"), "data_key", Json.s(k, "data_key"),
                    "data_value", v == null ? "" : Json.s(v, "data_value", "")));
        }
        return Reply.list(out);
    }

    private static JsonObject value(Store s, long memberId, long keyId) {
        return s.one("data_values", v -> Json.l(v, "member_id") == memberId && Json.l(v, "key_id") == keyId);
    }

    /** Sets the caller's own values (as the member of dept_id) by key id. */
    private static Reply updateContactData(Req q) {
        JsonObject m = memberIn(q.store, q.user(), q.num("dept_id"));
        if (m == null) throw Reply.refuse("你不是该部门的成员");
        for (JsonElement e : q.arr("data")) {
            JsonObject d = e.getAsJsonObject();
            long keyId = Json.l(d, "key_id");
            JsonObject k = q.store.get("data_keys", keyId);
            if (k == null || Json.l(k, "organ_id") != Json.l(m, "organ_id")) throw Reply.refuse("资料项不存在");
            JsonObject v = value(q.store, Json.l(m, "id"), keyId);
            if (v == null) v = q.store.add("data_values", Json.obj("member_id", Json.l(m, "id"), "key_id", keyId));
            v.addProperty("data_value", Json.s(d, "data_value", ""));
        }
        return Reply.ok();
    }

    // ---- bulletins: is_visible 1 whole organisation, 2 the department ----

    private static Reply insertBulletin(Req q) {
        JsonObject u = q.user();
        Long deptId = q.optNum("dept_id");
        if (deptId == null || !manages(q.store, u, deptId)) throw Reply.refuse("你不是该部门主管");
        long now = System.currentTimeMillis();
        q.store.add("bulletins", Json.obj("organ_id", Json.l(dept(q.store, deptId), "organ_id"), "dept_id", deptId,
                "user_id", Json.l(u, "id"), "title", q.str("title"), "content", q.str("content"),
                "is_visible", q.num("is_visible", 1), "create_at", now, "update_at", now));
        return Reply.ok();
    }

    private static Reply updateBulletin(Req q) {
        JsonObject u = q.user();
        JsonObject b = q.store.get("bulletins", q.num("id"));
        if (b == null) throw Reply.refuse("公告不存在");
        if (Json.l(b, "user_id") != Json.l(u, "id") && !manages(q.store, u, Json.l(b, "dept_id")))
            throw Reply.refuse("你没有修改该公告的权限");
        b.addProperty("title", q.str("title"));
        b.addProperty("content", q.str("content"));
        b.addProperty("is_visible", q.num("is_visible", Json.i(b, "is_visible")));
        b.addProperty("update_at", System.currentTimeMillis());
        return Reply.ok();
    }

    private static Reply findBulletins(Req q) {
        JsonObject u = q.user();
        long organ = q.num("organ_id");
        if (!inOrgan(q.store, u, organ)) throw Reply.refuse("你不是该企业的成员");
        return page(q, q.store.find("bulletins", b -> Json.l(b, "organ_id") == organ
                && (Json.i(b, "is_visible") != 2 || Json.l(b, "user_id") == Json.l(u, "id")
                || memberIn(q.store, u, Json.l(b, "dept_id")) != null)));
    }

    // ---- reports: is_visible 0 everyone, 1 same department, 2 department managers, 3 author only ----

    private static void reportFields(Req q, JsonObject r) {
        for (String k : new String[]{"addr", "completed", "uncompleted", "plan", "required"})
            r.addProperty(k, q.opt(k) == null ? "" : q.opt(k));
        int type = q.num("report_type", 0);
        int visible = q.num("is_visible", 0);
        if (type < 0 || type > 2) throw Reply.refuse("日志类型不正确");
        if (visible < 0 || visible > 3) throw Reply.refuse("可见范围不正确");
        r.addProperty("report_type", type);
        r.addProperty("is_visible", visible);
        r.addProperty("update_at", System.currentTimeMillis());
    }

    private static Reply insertReport(Req q) {
        JsonObject u = q.user();
        long deptId = q.num("dept_id");
        if (memberIn(q.store, u, deptId) == null) throw Reply.refuse("你不是该部门的成员");
        Long at = q.optNum("create_at");
        long created = at != null && at > 0 ? at : System.currentTimeMillis();
        JsonObject r = Json.obj("organ_id", Json.l(dept(q.store, deptId), "organ_id"), "dept_id", deptId,
                "user_id", Json.l(u, "id"), "create_at", created,
                "batch", Integer.parseInt(DAY.format(Instant.ofEpochMilli(created))));
        reportFields(q, r);
        q.store.add("reports", r);
        return Reply.ok();
    }

    private static Reply updateReport(Req q) {
        JsonObject r = q.store.get("reports", q.num("id"));
        if (r == null || Json.l(r, "user_id") != Json.l(q.user(), "id")) throw Reply.refuse("只能修改自己的日志");
        reportFields(q, r);
        return Reply.ok();
    }

    private static boolean mayRead(Store s, JsonObject u, JsonObject r) {
        if (Json.l(r, "user_id") == Json.l(u, "id")) return true;
        switch (Json.i(r, "is_visible")) {
            case 0: return inOrgan(s, u, Json.l(r, "organ_id"));
            case 1: return memberIn(s, u, Json.l(r, "dept_id")) != null;
            case 2: return manages(s, u, Json.l(r, "dept_id"));
            default: return false;
        }
    }

    private static final String[] REPORT_LIST = {"id", "user_id", "dept_id", "addr", "is_visible", "create_at", "update_at", "report_type"};

    /** Reports of the organisation the caller may read (or the caller's own); report_type absent = all types. */
    private static Reply findReports(Req q, boolean own) {
        JsonObject u = q.user();
        Long organ = q.optNum("organ_id");
        Long type = q.optNum("report_type");
        if (organ != null && !own && !inOrgan(q.store, u, organ)) throw Reply.refuse("你不是该企业的成员");
        Predicate<JsonObject> test = r -> (organ == null || Json.l(r, "organ_id") == organ)
                && (type == null || type >= 1000 || Json.l(r, "report_type") == type)
                && (own ? Json.l(r, "user_id") == Json.l(u, "id") : mayRead(q.store, u, r));
        List<JsonObject> rows = q.store.find("reports", test);
        rows.sort(Json.NEWEST);
        JsonArray out = new JsonArray();
        for (JsonObject r : Json.page(rows, q.page(), q.size())) {
            JsonObject o = joined(q.store, Json.pick(r, REPORT_LIST));
            o.addProperty("organ_id", Json.l(r, "organ_id"));
            out.add(o);
        }
        return Reply.list(out);
    }

    private static Reply findReportById(Req q) {
        JsonObject r = q.store.get("reports", q.num("id"));
        if (r == null || !mayRead(q.store, q.user(), r)) throw Reply.refuse("日志不存在或你没有查看权限");
        return Reply.content(joined(q.store, r));
    }

    // ---- approvals ----

    /** Leave and trip days come as milliseconds and are kept as the date text the lists show. */
    private static String date(Req q, String key) {
        return DATE.format(Instant.ofEpochMilli(q.num(key)));
    }

    private static Reply insertApproval(Req q, String kind) {
        JsonObject u = q.user();
        long deptId = q.num("dept_id");
        if (memberIn(q.store, u, deptId) == null) throw Reply.refuse("你不是该部门的成员");
        JsonObject a = Json.obj("kind", kind, "organ_id", Json.l(dept(q.store, deptId), "organ_id"), "dept_id", deptId,
                "user_id", Json.l(u, "id"), "description", q.opt("description") == null ? "" : q.opt("description"),
                "create_at", System.currentTimeMillis(), "is_approve", -1, "approve_comment", "");
        switch (kind) {
            case "leave":
                Json.put(a, "leave_type", q.num("leave_type", 0));
                Json.put(a, "start_at", date(q, "start_at"));
                Json.put(a, "end_at", date(q, "end_at"));
                break;
            case "trip":
                Json.put(a, "destination", q.str("destination"));
                Json.put(a, "depart_at", date(q, "depart_at"));
                Json.put(a, "back_at", date(q, "back_at"));
                break;
            default:
                Json.put(a, "title", q.str("title"));
                Json.put(a, "cost", q.dbl("cost"));
        }
        q.store.add("approvals", a);
        return Reply.ok();
    }

    /** The caller's own requests, or (byManager) those in departments the caller manages; organ_id and is_approve narrow them. */
    private static Reply findApprovals(Req q, String kind, boolean byManager) {
        JsonObject u = q.user();
        Long organ = q.optNum("organ_id");
        Long state = q.optNum("is_approve");
        return page(q, q.store.find("approvals", a -> Json.same(a, "kind", kind)
                && (organ == null || Json.l(a, "organ_id") == organ)
                && (state == null || Json.l(a, "is_approve") == state)
                && (byManager ? manages(q.store, u, Json.l(a, "dept_id")) : Json.l(a, "user_id") == Json.l(u, "id"))));
    }

    private static JsonObject approval(Req q, String kind) {
        JsonObject a = q.store.get("approvals", q.num("id"));
        if (a == null || !Json.same(a, "kind", kind)) throw Reply.refuse("申请不存在");
        return a;
    }

    /** Withdraws the caller's own request while it is still pending. */
    private static Reply removeApproval(Req q, String kind) {
        JsonObject a = approval(q, kind);
        if (Json.l(a, "user_id") != Json.l(q.user(), "id")) throw Reply.refuse("只能撤销自己的申请");
        if (Json.i(a, "is_approve") != -1) throw Reply.refuse("已审批的申请不能撤销");
        q.store.remove("approvals", a);
        return Reply.ok();
    }

    private static Reply decideApproval(Req q, String kind) {
        JsonObject u = q.user();
        JsonObject a = approval(q, kind);
        if (!manages(q.store, u, Json.l(a, "dept_id"))) throw Reply.refuse("你不是该部门主管，不能审批");
        int decision = q.num("is_approve", -2);
        if (decision != 0 && decision != 1) throw Reply.refuse("审批结果不正确");
        a.addProperty("is_approve", decision);
        a.addProperty("approve_comment", q.opt("approve_comment") == null ? "" : q.opt("approve_comment"));
        a.addProperty("approver_id", Json.l(u, "id"));
        a.addProperty("approve_at", System.currentTimeMillis());
        return Reply.ok();
    }
}
