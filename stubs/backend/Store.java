// Stand-in for the app's backend, which can't be had: the in-memory data of the
// stand-in server (Backend), loaded from the seed folder at start and lost at stop.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Named lists of JSON objects ("members", ...), each object with an int "id";
 * new objects get the next id of their list. Each seed file is one JSON object
 * whose members are these lists. Used from the server's single handler thread.
 */
public class Store {

    public static final int PAGE_SIZE = 15;

    private final Map<String, List<JsonObject>> lists = new HashMap<>();
    private final Map<String, Integer> nextIds = new HashMap<>();

    /** Loads each *.json file of the folder: one JSON object whose members are lists. */
    public static Store load(String seedDir) throws IOException {
        Store store = new Store();
        List<Path> files = new ArrayList<>();
        try (DirectoryStream<Path> dir = Files.newDirectoryStream(Paths.get(seedDir), "*.json")) {
            dir.forEach(files::add);
        }
        Collections.sort(files);
        for (Path file : files) {
            String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                for (JsonElement item : e.getValue().getAsJsonArray()) {
                    store.add(e.getKey(), item.getAsJsonObject());
                }
            }
        }
        return store;
    }

    public List<JsonObject> list(String name) {
        return lists.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Adds the object, giving it the next id unless it has one already. */
    public JsonObject add(String name, JsonObject item) {
        int next = nextIds.getOrDefault(name, 1);
        if (item.has("id")) {
            next = Math.max(next, item.get("id").getAsInt() + 1);
        } else {
            item.addProperty("id", next++);
        }
        nextIds.put(name, next);
        list(name).add(item);
        return item;
    }

    public JsonObject find(String name, int id) {
        for (JsonObject item : list(name)) {
            if (item.get("id").getAsInt() == id) {
                return item;
            }
        }
        return null;
    }

    /** First object whose field, read as a string, equals value. */
    public JsonObject findBy(String name, String field, String value) {
        List<JsonObject> found = filter(name, o -> o.has(field) && !o.get(field).isJsonNull()
                && o.get(field).getAsString().equals(value));
        return found.isEmpty() ? null : found.get(0);
    }

    public List<JsonObject> filter(String name, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : list(name)) {
            if (test.test(item)) {
                found.add(item);
            }
        }
        return found;
    }

    /** Removes the objects matching test, or adds item when none did; true when item was added. */
    public boolean toggle(String name, Predicate<JsonObject> test, JsonObject item) {
        if (list(name).removeIf(test)) {
            return false;
        }
        add(name, item);
        return true;
    }

    /** The app's list page: {pageCount, totalSize, data} for a 1-based currentPage of 15. */
    public static JsonObject page(List<JsonObject> items, String currentPage) {
        int page = currentPage == null || currentPage.isEmpty() ? 1 : Integer.parseInt(currentPage);
        int from = Math.min((page - 1) * PAGE_SIZE, items.size());
        int to = Math.min(from + PAGE_SIZE, items.size());
        JsonArray data = new JsonArray();
        for (JsonObject item : items.subList(from, to)) {
            data.add(item);
        }
        JsonObject result = new JsonObject();
        result.addProperty("pageCount", (items.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        result.addProperty("totalSize", items.size());
        result.add("data", data);
        return result;
    }
}
