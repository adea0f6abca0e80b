// Stand-in for the app's backend, which can't be had: the map search (listings grouped within the map's
// visible region).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Applies HomeApi.find's filters and drops listings that lack a "lat,lng" or lie outside the box
 * spanned by the two given corners. It then groups them by mapStatus: by the first three or four
 * district parts, by community name, or each listing alone. Each group is placed at the mean of
 * its listings' coordinates.
 */
class MapApi {

    static void register(Backend b) {
        b.route("product/kdFindAllForMap", body -> kdFindAllForMap(b, body.fields));
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    /**
     * The SearchProductVo (the lists' filters, as HomeApi.find applies them) with latitudeLongitude
     * "lat,lng,lat,lng" (two corners) and mapStatus: 1 listings counted by district, 2 by sub-area, 3 by
     * community (their name), 4 each new-home project on its own; each group at the centre of its listings
     * → {data: [{id, mapStatus, district, name, count, latitudeLongitude, ...}]}.
     */
    static JsonObject kdFindAllForMap(Backend b, Map<String, String> f) {
        int status = empty(f.get("mapStatus")) ? 1 : Integer.parseInt(f.get("mapStatus"));
        double[] box = null;
        if (!empty(f.get("latitudeLongitude"))) {
            String[] c = f.get("latitudeLongitude").split(",");
            box = new double[]{Math.min(Double.parseDouble(c[0]), Double.parseDouble(c[2])), Math.max(Double.parseDouble(c[0]), Double.parseDouble(c[2])),
                    Math.min(Double.parseDouble(c[1]), Double.parseDouble(c[3])), Math.max(Double.parseDouble(c[1]), Double.parseDouble(c[3]))};
        }
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonObject p : HomeApi.find(b, f)) {
            String[] ll = Backend.str(p, "latitudeLongitude").split(",");
            if (ll.length < 2) {
                continue;
            }
            double lat = Double.parseDouble(ll[0]);
            double lng = Double.parseDouble(ll[1]);
            if (box != null && (lat < box[0] || lat > box[1] || lng < box[2] || lng > box[3])) {
                continue;
            }
            String[] d = Backend.str(p, "district").split("-");
            String key = status == 1 ? String.join("-", List.of(d).subList(0, Math.min(3, d.length)))
                    : status == 2 ? String.join("-", List.of(d).subList(0, Math.min(4, d.length)))
                    : status == 3 ? Backend.str(p, "name") : "#" + Backend.str(p, "id");
            groups.computeIfAbsent(key, k -> new ArrayList<>()).add(p);
        }
        JsonArray data = new JsonArray();
        int id = 0;
        for (Map.Entry<String, List<JsonObject>> g : groups.entrySet()) {
            double lat = 0;
            double lng = 0;
            for (JsonObject p : g.getValue()) {
                String[] ll = Backend.str(p, "latitudeLongitude").split(",");
                lat += Double.parseDouble(ll[0]) / g.getValue().size();
                lng += Double.parseDouble(ll[1]) / g.getValue().size();
            }
            JsonObject item = status == 4 ? g.getValue().get(0).deepCopy() : new JsonObject();
            if (status != 4) {
                item.addProperty("id", ++id);
                item.addProperty("district", status == 3 ? Backend.str(g.getValue().get(0), "district") : g.getKey());
                item.addProperty("name", status == 3 ? g.getKey() : g.getKey().substring(g.getKey().lastIndexOf('-') + 1));
            }
            item.addProperty("mapStatus", status);
            item.addProperty("count", g.getValue().size());
            item.addProperty("latitudeLongitude", String.format("%.6f,%.6f", lat, lng));
            data.add(item);
        }
        JsonObject result = new JsonObject();
        result.add("data", data);
        return Backend.ok(result);
    }
}
