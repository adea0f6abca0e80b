// Stand-in for the app's backend, which can't be had: the home page, keyword counts, listing tags
// and the filtered listing lists (SearchProductVo's fields applied to the stored "products").
package backend;

import static backend.Backend.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves the home page, keyword counts per type, tags and the filtered listing list from the
 * store. find is the shared filter. It keeps a listing only if isvalid is absent or 1 and the
 * listing passes every filter the request sets: types, member, name in name or title, a district
 * prefix on "-" boundaries, price and area ranges parsed from text, csv equality fields and all
 * named tags. It sorts by price or area when sort asks for it, else newest first. For example,
 * area "50-90" keeps 70 and drops 95, and an area that does not parse fails any set range.
 */
class HomeApi {

    /** Request fields matched against the listing field of the same name; a csv means any of them. */
    private static final String[] EQUAL = {"houseType", "type", "status", "decoration", "from", "category", "way", "rentWay", "floor", "opentime"};
    private static final Pattern NUMBER = Pattern.compile("\\d+(\\.\\d+)?");

    static void register(Backend b) {
        b.route("home/kdhomeInfo", body -> homeInfo(b));
        b.route("product/kdFindAllByTypeId", body -> countByType(b, body.fields));
        b.route("tags/findAllList", body -> Backend.ok(b.store.filter("tags", t -> str(t, "type").equals(body.fields.get("type")))));
        b.route("product/kdFindAll", body -> Backend.ok(Store.page(find(b, body.fields), body.fields.get("currentPage"))));
    }

    /** {slides, categories (the app routes them by position), dynamicVideos, products: newest 4 per group} */
    static JsonObject homeInfo(Backend b) {
        JsonObject home = new JsonObject();
        home.add("slides", Backend.gson.toJsonTree(b.store.list("slides")));
        home.add("categories", Backend.gson.toJsonTree(b.store.list("categories")));
        JsonArray videos = new JsonArray();
        for (JsonObject w : b.store.filter("weibos", w -> "2".equals(str(w, "type")))) {
            videos.add(withMember(b, w));
        }
        home.add("dynamicVideos", videos);
        JsonArray products = new JsonArray();
        for (List<String> group : Arrays.asList(Arrays.asList("1", "2", "3"), Arrays.asList("4", "5", "6"), Arrays.asList("7", "8", "9", "10"))) {
            JsonArray rows = new JsonArray();
            for (JsonObject p : newest(b.store.filter("products", p -> valid(p) && group.contains(str(p, "typeid"))))) {
                if (rows.size() < 4) {
                    rows.add(withMember(b, p));
                }
            }
            if (rows.size() > 0) {
                products.add(rows);
            }
        }
        home.add("products", products);
        return Backend.ok(home);
    }

    /** [{typeid, count}] of the listings whose name or title holds the keyword */
    static JsonObject countByType(Backend b, Map<String, String> f) {
        String name = f.getOrDefault("name", "");
        JsonArray counts = new JsonArray();
        for (int typeid = 1; typeid <= 10; typeid++) {
            String t = String.valueOf(typeid);
            int count = b.store.filter("products", p -> valid(p) && t.equals(str(p, "typeid"))
                    && (str(p, "name").contains(name) || str(p, "title").contains(name))).size();
            if (count > 0) {
                JsonObject c = new JsonObject();
                c.addProperty("typeid", typeid);
                c.addProperty("count", count);
                counts.add(c);
            }
        }
        return Backend.ok(counts);
    }

    /** The listings that pass every filter the request sets, sorted as asked, each with its member. */
    static List<JsonObject> find(Backend b, Map<String, String> f) {
        List<String> types = new ArrayList<>();
        if (!empty(f.get("typeid"))) {
            types.add(f.get("typeid"));
        }
        if (!empty(f.get("typeids"))) {
            types.addAll(Arrays.asList(f.get("typeids").split(",")));
        }
        List<String> tagNames = new ArrayList<>();
        if (!empty(f.get("tags"))) {
            for (String id : f.get("tags").split(",")) {
                JsonObject tag = b.store.find("tags", Integer.parseInt(id.trim()));
                tagNames.add(tag == null ? id : str(tag, "tag"));
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : b.store.list("products")) {
            if (!valid(p) || (!types.isEmpty() && !types.contains(str(p, "typeid")))
                    || (!empty(f.get("memberid")) && !f.get("memberid").equals(str(p, "memberid")))
                    || (!empty(f.get("name")) && !str(p, "name").contains(f.get("name")) && !str(p, "title").contains(f.get("name")))
                    || (!empty(f.get("district")) && !(str(p, "district") + "-").startsWith(f.get("district") + "-"))
                    || !inRange(f.get("price"), p) || !inRange(f.get("unitPrice"), p)
                    || !anyRange(f.get("area"), num(p, "area")) || !anyRange(f.get("age"), num(p, "age"))) {
                continue;
            }
            boolean ok = true;
            for (String key : EQUAL) {
                if (!empty(f.get(key)) && !Arrays.asList(f.get(key).split(",")).contains(str(p, key))) {
                    ok = false;
                }
            }
            for (String tag : tagNames) {
                ok &= Arrays.asList(str(p, "tags").split(",")).contains(tag);
            }
            if (ok) {
                found.add(withMember(b, p));
            }
        }
        String sort = f.getOrDefault("sort", "");
        Comparator<JsonObject> by = sort.startsWith("价格") ? Comparator.comparingDouble(p -> num(p, p.has("price") ? "price" : "unitPrice"))
                : sort.startsWith("面积") ? Comparator.comparingDouble(p -> num(p, "area")) : null;
        if (by != null) {
            found.sort(sort.contains("高到低") || sort.contains("大到小") ? by.reversed() : by);
            return found;
        }
        return newest(found);
    }

    /** A price filter ("300万以下", "200-400万", "5000元以上"...): 万 compares the total price (in 万), else the unit price. */
    private static boolean inRange(String filter, JsonObject p) {
        if (empty(filter)) {
            return true;
        }
        return anyRange(filter, num(p, filter.contains("万") ? "price" : "unitPrice"));
    }

    /** True when the value falls in one of the csv's ranges: "a-b", "a…以下/以内", "a…以上". */
    private static boolean anyRange(String filter, double value) {
        if (empty(filter)) {
            return true;
        }
        for (String range : filter.split(",")) {
            List<Double> n = new ArrayList<>();
            Matcher m = NUMBER.matcher(range);
            while (m.find()) {
                n.add(Double.parseDouble(m.group()));
            }
            double low = n.isEmpty() || range.contains("以下") || range.contains("以内") ? 0 : n.get(0);
            double high = range.contains("以上") || n.isEmpty() ? Double.MAX_VALUE : n.get(n.size() - 1);
            if (!Double.isNaN(value) && value >= low && value <= high) {
                return true;
            }
        }
        return false;
    }

    private static List<JsonObject> newest(List<JsonObject> items) {
        items.sort(Comparator.comparingLong((JsonObject p) -> p.has("createtime") ? p.get("createtime").getAsLong() : 0).reversed());
        return items;
    }

    private static JsonObject withMember(Backend b, JsonObject item) {
        JsonObject copy = item.deepCopy();
        if (item.has("memberid")) {
            JsonObject member = b.store.find("members", item.get("memberid").getAsInt());
            if (member != null) {
                copy.add("member", member);
            }
        }
        return copy;
    }

    private static boolean valid(JsonObject p) {
        return !p.has("isvalid") || p.get("isvalid").getAsInt() == 1;
    }

    private static double num(JsonObject o, String key) {
        try {
            return Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
