package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Replacement server standing in for the app's backend: college choice (college/*). Colleges,
 * their average admission scores per student province and subject ("scores": province →
 * subject "1" 理 / "0" 文 → [2014, 2013, 2012]) and the scores by major come from seed.json.
 */
final class CollegeApi {
    private CollegeApi() {}

    static void register(Map<String, ReplacementServer.Route> r) {
        r.put("/college/recommend", CollegeApi::recommend);
        r.put("/college/findById", q -> {
            JsonObject c = college(q);
            JsonObject out = Json.pick(c, "site", "college_note", "college_type", "is_985", "is_211", "tel", "addr",
                    "college_name", "recruit_weibo", "official_weibo");
            out.addProperty("id", Json.l(c, "id"));
            out.addProperty("display_name", q.store.city(Json.s(c, "province")));
            return Reply.content(out);
        });
        r.put("/college/findMajor", CollegeApi::findMajor);
        r.put("/college/findAvatarById", q -> FileApi.png(Json.s(college(q), "logo", "#607D8B"), 96));
    }

    private static JsonObject college(Req q) {
        JsonObject c = q.store.get("colleges", q.num("id"));
        if (c == null) throw Reply.refuse("学校不存在");
        return c;
    }

    /** avg1..avg3 = 2014..2012 averages for the student's province and subject, or null. */
    private static JsonArray averages(JsonObject c, String province, String subject) {
        JsonElement byProvince = c.has("scores") ? c.getAsJsonObject("scores").get(province) : null;
        if (byProvince == null) return null;
        JsonElement a = byProvince.getAsJsonObject().get(subject);
        return a == null ? null : a.getAsJsonArray();
    }

    /**
     * Colleges within reach of the score: risk 1 冒险 (score below last year's average, by up to
     * 20), 0 稳妥 (up to 20 above), -1 保底 (more); result = score - last year's average.
     * destination (a province code; "null" = 全国) and risk narrow the list.
     */
    private static Reply recommend(Req q) {
        String province = q.str("province");
        String subject = String.valueOf(q.num("subject"));
        long score = q.num("score");
        Long risk = q.optNum("risk");
        String dest = q.opt("destination");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : q.store.t("colleges")) {
            JsonArray avg = averages(c, province, subject);
            if (avg == null || (dest != null && !dest.isEmpty() && !Json.same(c, "province", dest))) continue;
            long diff = score - avg.get(0).getAsLong();
            int level = diff < 0 ? 1 : diff < 20 ? 0 : -1;
            if (diff < -20 || (risk != null && risk != level)) continue;
            rows.add(Json.obj("id", Json.l(c, "id"), "college_name", Json.s(c, "college_name"),
                    "display_name", q.store.city(Json.s(c, "province")), "risk", level, "result", (double) diff,
                    "avg1", avg.get(0).getAsInt(), "avg2", avg.get(1).getAsInt(), "avg3", avg.get(2).getAsInt(),
                    "is_211", Json.i(c, "is_211"), "is_985", Json.i(c, "is_985")));
        }
        rows.sort(Comparator.comparingLong((JsonObject c) -> -Json.l(c, "avg1")).thenComparingLong(c -> Json.l(c, "id")));
        return Reply.list(Json.array(Json.page(rows, q.page(), q.size())));
    }

    /** Admission scores by major, narrowed by province and year; newest year and highest average first. */
    private static Reply findMajor(Req q) {
        JsonObject c = college(q);
        String province = q.opt("province");
        // the app sends its current city's code (CURRENT_CITY_CODE, 320100 once located): a city counts as its province
        if (province != null && province.matches("\\d{6}")) province = province.substring(0, 2) + "0000";
        String year = q.opt("year");
        List<JsonObject> rows = new ArrayList<>();
        if (c.has("majors")) for (JsonElement e : c.getAsJsonArray("majors")) {
            JsonObject m = e.getAsJsonObject();
            if ((province == null || province.isEmpty() || Json.same(m, "province", province))
                    && (year == null || year.isEmpty() || Json.same(m, "year", year)))
                rows.add(Json.pick(m, "major", "max", "avg", "subject", "batch", "year", "province"));
        }
        rows.sort(Comparator.comparingLong((JsonObject m) -> -Json.l(m, "year")).thenComparingLong(m -> -Json.l(m, "avg")));
        return Reply.list(Json.array(Json.page(rows, q.page(), q.size())));
    }
}
