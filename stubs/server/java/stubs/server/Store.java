package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Replacement server standing in for the app's backend: everything it holds, in memory. Tables are
 * lists of JSON rows with an int id; they start as a copy of seed.json and grow with what the app
 * sends. Also holds the SMS outbox and the uploaded files.
 */
final class Store {
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    /** Seed entries that are not tables (cities, upyun settings). */
    JsonObject conf = new JsonObject();
    /** Uploaded files by path, e.g. /app/avatar/user/13800000001.png */
    final Map<String, byte[]> files = new HashMap<>();
    /** Latest SMS per phone: code, text, sent-at, used ("1") or not ("0"). */
    final Map<String, String[]> sms = new HashMap<>();

    /** Drops everything and loads seed.json again. */
    void reset() {
        tables.clear();
        files.clear();
        sms.clear();
        conf = new JsonObject();
        for (Map.Entry<String, JsonElement> e : readSeed().entrySet()) {
            if (e.getValue().isJsonArray()) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement r : e.getValue().getAsJsonArray()) rows.add(r.getAsJsonObject().deepCopy());
                tables.put(e.getKey(), rows);
            } else {
                conf.add(e.getKey(), e.getValue().deepCopy());
            }
        }
    }

    /** seed.json: -Dserver.seed, else stubs/server/seed.json found from the working dir or the class location. */
    private static JsonObject readSeed() {
        List<Path> tries = new ArrayList<>();
        String prop = System.getProperty("server.seed");
        if (prop != null) tries.add(Paths.get(prop));
        tries.add(Paths.get("stubs/server/seed.json"));
        tries.add(Paths.get("seed.json"));
        try {
            Path dir = Paths.get(Store.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (; dir != null; dir = dir.getParent()) tries.add(dir.resolve("stubs/server/seed.json"));
        } catch (Exception ignored) {
            // no class location: the other places remain
        }
        for (Path p : tries) {
            if (Files.isRegularFile(p)) {
                try {
                    return Json.parse(new String(Files.readAllBytes(p), StandardCharsets.UTF_8)).getAsJsonObject();
                } catch (IOException e) {
                    throw new IllegalStateException("cannot read " + p, e);
                }
            }
        }
        throw new IllegalStateException("seed.json not found; tried " + tries);
    }

    List<JsonObject> t(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    List<JsonObject> find(String table, Predicate<JsonObject> test) {
        return t(table).stream().filter(test).collect(Collectors.toList());
    }

    JsonObject one(String table, Predicate<JsonObject> test) {
        return t(table).stream().filter(test).findFirst().orElse(null);
    }

    JsonObject get(String table, Object id) {
        return id == null ? null : one(table, r -> Json.same(r, "id", id));
    }

    /** Adds a row, giving it the next id when it has none. */
    JsonObject add(String table, JsonObject row) {
        if (!row.has("id")) {
            long max = 0;
            for (JsonObject r : t(table)) max = Math.max(max, Json.l(r, "id"));
            row.addProperty("id", max + 1);
        }
        t(table).add(row);
        return row;
    }

    boolean remove(String table, JsonObject row) {
        return t(table).remove(row);
    }

    JsonObject userByImei(String imei) {
        return imei == null || imei.isEmpty() ? null : one("users", u -> Json.same(u, "imei", imei));
    }

    JsonObject userByPhone(String phone) {
        return phone == null ? null : one("users", u -> Json.same(u, "phone", phone));
    }

    /** Name of a city or province code, else the code itself. */
    String city(String code) {
        JsonObject cities = conf.has("cities") ? conf.getAsJsonObject("cities") : new JsonObject();
        return Json.s(cities, String.valueOf(code), String.valueOf(code));
    }
}
