package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

/**
 * The stand-in backend's state, in memory: tables of JSON records, each seeded on first use from
 * stubs/backend/data/&lt;table&gt;.json (a JSON array), and the sessions its logins issue.
 */
public final class Store {

    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final AtomicLong ids = new AtomicLong(System.currentTimeMillis());

    /**
     * The records of a table (a live list: changes stay until {@link #reset()}).
     */
    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, Store::load);
    }

    private static List<JsonObject> load(String name) {
        List<JsonObject> list = new ArrayList<>();
        InputStream in = Store.class.getResourceAsStream("/backend/" + name + ".json");
        if (in != null) {
            JsonArray array = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonArray();
            array.forEach(e -> list.add(e.getAsJsonObject()));
        }
        return list;
    }

    /**
     * Back to the seed data, with no sessions.
     */
    public synchronized void reset() {
        tables.clear();
        sessions.clear();
    }

    public synchronized String newSession(String userId) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, userId);
        return token;
    }

    public synchronized void endSession(String token) {
        sessions.remove(token);
    }

    JsonObject userOfToken(String token) {
        String userId = sessions.get(token);
        return userId == null ? null : find("users", "userId", userId);
    }

    public String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    public synchronized JsonObject find(String table, String field, String value) {
        for (JsonObject record : table(table)) {
            if (value != null && value.equals(str(record, field))) {
                return record;
            }
        }
        return null;
    }

    public synchronized List<JsonObject> select(String table, Predicate<JsonObject> where) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject record : table(table)) {
            if (where.test(record)) {
                list.add(record);
            }
        }
        return list;
    }

    /**
     * The field as text (numbers and booleans too), or null when it is missing or null.
     */
    public static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /**
     * True when every field the request names with a value equals the record's field (the
     * request's own paging fields aside).
     */
    public static boolean matches(JsonObject record, JsonObject request, String... fields) {
        for (String field : fields) {
            String wanted = str(request, field);
            if (wanted != null && !wanted.isEmpty() && !wanted.equals(str(record, field))) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when the keyword is empty or stands in one of the record's fields.
     */
    public static boolean contains(JsonObject record, String keyword, String... fields) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return true;
        }
        for (String field : fields) {
            String value = str(record, field);
            if (value != null && value.contains(keyword.trim())) {
                return true;
            }
        }
        return false;
    }

    /**
     * One page of records as the app's PageVO reads it: records, total, pages, current, size
     * (current and size from the request, 1 and 10 when it has none).
     */
    public static JsonObject page(List<JsonObject> records, JsonObject request) {
        int current = intOr(request, "current", 1);
        int size = intOr(request, "size", 10);
        JsonObject page = new JsonObject();
        JsonArray slice = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(records.size(), current * size); i++) {
            slice.add(records.get(i));
        }
        page.add("records", slice);
        page.addProperty("total", records.size());
        page.addProperty("pages", (records.size() + size - 1) / size);
        page.addProperty("current", current);
        page.addProperty("size", size);
        return page;
    }

    public static int intOr(JsonObject o, String field, int fallback) {
        String value = str(o, field);
        if (value == null || value.isEmpty()) {
            return fallback;
        }
        return (int) Double.parseDouble(value);
    }
}
