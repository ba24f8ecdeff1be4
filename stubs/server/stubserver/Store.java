/*
 * The server stand-in's records: the collections of seed.json (users, companies, courses, ...) kept
 * in memory, so that a create, edit or delete shows in the next list.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class Store {
    private final JsonObject data;

    Store(JsonObject data) {
        this.data = data;
    }

    /** The collection's records, in seed order (a copy of the list, the records themselves). */
    public List<JsonObject> all(String collection) {
        List<JsonObject> records = new ArrayList<>();
        JsonArray array = data.getAsJsonArray(collection);
        if (array != null) {
            for (JsonElement element : array) {
                records.add(element.getAsJsonObject());
            }
        }
        return records;
    }

    public List<JsonObject> where(String collection, Predicate<JsonObject> test) {
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject record : all(collection)) {
            if (test.test(record)) {
                records.add(record);
            }
        }
        return records;
    }

    /** The record whose field has the value (compared as text), or null. */
    public JsonObject find(String collection, String field, String value) {
        for (JsonObject record : all(collection)) {
            if (record.has(field) && !record.get(field).isJsonNull() && record.get(field).getAsString().equals(value)) {
                return record;
            }
        }
        return null;
    }

    /** Like find, but a missing record ends the call with the given info. */
    public JsonObject get(String collection, String field, String value, String missing) {
        JsonObject record = find(collection, field, value);
        if (record == null) {
            throw new StubServer.ApiError("1001", missing);
        }
        return record;
    }

    /** Like get, for a record that the caller's company holds: another company's record is missing too. */
    public JsonObject ofCompany(String collection, String field, String value, JsonObject user, String missing) {
        JsonObject record = find(collection, field, value);
        if (record == null || !Tasks.text(record, "company_id").equals(Tasks.text(user, "company_id"))) {
            throw new StubServer.ApiError("1001", missing);
        }
        return record;
    }

    /** Adds the record with the next free numeric id (as text), at the front of the collection. */
    public JsonObject add(String collection, JsonObject record) {
        int max = 0;
        for (JsonObject other : all(collection)) {
            try {
                max = Math.max(max, Integer.parseInt(other.get("id").getAsString()));
            } catch (RuntimeException ignored) {
            }
        }
        record.addProperty("id", String.valueOf(max + 1));
        JsonArray array = data.getAsJsonArray(collection);
        if (array == null) {
            array = new JsonArray();
            data.add(collection, array);
        }
        JsonArray reordered = new JsonArray();
        reordered.add(record);
        reordered.addAll(array);
        data.add(collection, reordered);
        return record;
    }

    public boolean remove(String collection, JsonObject record) {
        JsonArray array = data.getAsJsonArray(collection);
        return array != null && array.remove(record);
    }

    /**
     * One page of the records as the app's paged beans read it: {"maxPage": n, "data": [...]};
     * pages count from 1.
     */
    public static JsonObject page(List<JsonObject> records, int page, int size) {
        JsonObject result = new JsonObject();
        int maxPage = (records.size() + size - 1) / size;
        result.addProperty("maxPage", maxPage);
        int from = Math.max(0, (page - 1) * size);
        result.add("data", StubServer.array(records.subList(Math.min(from, records.size()), Math.min(from + size, records.size()))));
        return result;
    }
}
