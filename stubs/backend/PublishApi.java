// Stand-in for the app's backend, which can't be had: publishing and editing listings, uploads,
// client filings and the PC-login confirmation.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class PublishApi {

    static void register(Backend b) {
        b.route("product/kdPublishRoomInfo", body -> publish(b, body));
        b.route("product/kdUpdateStatus", body -> updateStatus(b, body.fields));
        b.route("file/fileupload", body -> upload(b, body));
        b.route("file/deleteOne", body -> deleteFile(b, body.fields));
        b.route("product_detail/kdSaveReportOrCooperation", body -> saveReport(b, body.fields));
        b.route("member/appConfirmPcLogin", body -> confirmPcLogin(b, body.fields));
    }

    /** Multipart: the listing's fields and photos; with "id" it updates that listing of mine. */
    static JsonObject publish(Backend b, Backend.Body body) {
        Map<String, String> f = body.fields;
        JsonObject member = b.member(f);
        if (member == null) {
            return Backend.fail(Backend.LOGIN);
        }
        JsonObject product;
        if (f.get("id") != null) {
            product = b.store.find("products", Integer.parseInt(f.get("id")));
            if (product == null || product.get("memberid").getAsInt() != member.get("id").getAsInt()) {
                return Backend.fail("房源不存在");
            }
        } else {
            product = new JsonObject();
            product.addProperty("memberid", member.get("id").getAsInt());
            product.addProperty("isvalid", 0);
            product.addProperty("createtime", System.currentTimeMillis());
            b.store.add("products", product);
        }
        for (String key : new String[]{"typeid", "productname", "title", "iscommission", "commission", "commisionratio", "roomimg", "isvalid"}) {
            if (f.get(key) != null) {
                product.addProperty(key, f.get(key));
            }
        }
        if (f.get("productname") != null) {
            product.addProperty("name", f.get("productname"));
        }
        // the title/detail pairs are kept as sent, and the lists read the fields they give
        product.add("product_details", JsonParser.parseString(f.get("product_details_string")));
        derive(b, product);
        for (Backend.FilePart part : body.files) {
            JsonObject file = new JsonObject();
            file.addProperty("filepath", b.saveFile(part));
            file.addProperty("foreignid", product.get("id").getAsInt());
            b.store.add("files", file);
            if (!product.has("image")) {
                product.addProperty("image", file.get("filepath").getAsString());
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", product.get("id").getAsInt());
        data.addProperty("title", f.get("title") != null ? f.get("title") : f.get("productname"));
        data.addProperty("image", product.has("image") ? product.get("image").getAsString() : "");
        data.addProperty("typeid", product.get("typeid").getAsString());
        return Backend.ok(data);
    }

    /** A form's title → the listing's field of the same meaning, as the seed's records carry them. */
    private static final String[][] FIELDS = {{"区域", "district"}, {"经纬度", "latitudeLongitude"}, {"地址", "address"},
            {"均价", "avgPrice"}, {"房源类型", "type"}, {"装修状况", "decoration"}, {"装修", "decoration"}, {"建筑面积", "area"},
            {"朝向", "way"}, {"类别", "category"}, {"售价", "price"}, {"总价", "price"}, {"单价", "unitPrice"}, {"租金", "unitPrice"}};
    private static final String[] OPENTIME = {"近期开盘", "本月开盘", "已开盘"};

    /**
     * Sets the fields the lists, their filters and the map read from the listing's title/detail pairs: prices in
     * each form's units, 户型 "2室1厅1卫" as 二室, 房源特色 and 配套设施 (tag ids) as tag names and tags, a new
     * development's cheapest floor plan, its sales status and opening (named for new homes, by number for the others).
     */
    static void derive(Backend b, JsonObject product) {
        Map<String, String> d = new HashMap<>();
        JsonObject cheapest = null;
        for (JsonElement e : product.getAsJsonArray("product_details")) {
            String title = Backend.str(e.getAsJsonObject(), "title");
            String detail = Backend.str(e.getAsJsonObject(), "detail");
            d.put(title, detail);
            if (title.equals("户型") && detail.startsWith("{")) {
                JsonObject plan = JsonParser.parseString(detail).getAsJsonObject();
                if (cheapest == null || Double.parseDouble(Backend.str(plan, "price")) < Double.parseDouble(Backend.str(cheapest, "price"))) {
                    cheapest = plan;
                }
            }
        }
        for (String[] field : FIELDS) {
            if (d.containsKey(field[0])) {
                product.addProperty(field[1], d.get(field[0]));
            }
        }
        int typeid = product.get("typeid").getAsInt();
        // new offices and shops are filtered by their kind, the others by rooms
        String plan = typeid == 2 || typeid == 3 ? d.get("房源类型") : cheapest != null ? Backend.str(cheapest, "type") : d.get("户型");
        if (plan != null) {
            product.addProperty("houseType", rooms(plan));
        }
        if (typeid <= 3) {
            product.addProperty("unitPrice", String.format("%.2f", Double.parseDouble(d.get("均价")) / 10000));
            product.addProperty("price", Backend.str(cheapest, "price"));
            product.addProperty("area", Backend.str(cheapest, "area"));
            Calendar open = Calendar.getInstance();
            open.setTimeInMillis(Long.parseLong(d.get("开盘时间")));
            Calendar now = Calendar.getInstance();
            int opening = open.before(now) ? 2 : open.get(Calendar.MONTH) == now.get(Calendar.MONTH)
                    && open.get(Calendar.YEAR) == now.get(Calendar.YEAR) ? 1 : 0;
            product.addProperty("opentime", typeid == 1 ? OPENTIME[opening] : String.valueOf(opening + 1));
            product.addProperty("status", opening == 2 ? "在售" : "待售");
        }
        if (d.containsKey("楼层")) {
            product.addProperty("floor", d.get("楼层").substring(d.get("楼层").lastIndexOf('/') + 1));
        }
        if (d.containsKey("年代")) {
            product.addProperty("age", Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(d.get("年代")));
        }
        if (d.containsKey("合租方式")) {
            product.addProperty("rentWay", "整租".equals(d.get("合租方式")) ? "整租" : "合租");
        }
        if (typeid >= 5 && typeid != 7 && typeid != 8) {
            product.addProperty("from", d.getOrDefault("来源", "经纪人").replace("来源", ""));
        } else if (d.containsKey("来源")) {
            product.addProperty("from", d.get("来源"));
        }
        List<String> names = new ArrayList<>();
        tags(b, d.get("房源特色")).forEach(t -> names.add(Backend.str(t.getAsJsonObject(), "tag")));
        String tagNames = String.join(",", names);
        product.addProperty("tags", tagNames);
        product.addProperty("tagsString", tagNames);
        product.add("facilities", tags(b, d.get("配套设施")));
    }

    /** "2室1厅1卫" → 二室, as the lists' room filters name it; anything else as it is. */
    private static String rooms(String plan) {
        Matcher m = Pattern.compile("(\\d)室").matcher(plan);
        return m.find() ? "一二三四五六七八九".charAt(Integer.parseInt(m.group(1)) - 1) + "室" : plan;
    }

    /** A csv of tag ids → those tags. */
    private static JsonArray tags(Backend b, String ids) {
        JsonArray found = new JsonArray();
        for (String id : ids == null || ids.isEmpty() ? new String[0] : ids.split(",")) {
            JsonObject tag = b.store.find("tags", Integer.parseInt(id.trim()));
            if (tag != null) {
                found.add(tag);
            }
        }
        return found;
    }

    /** {id, isvalid, token}: my listing's status (1 shown, 7 waiting for review ...). */
    static JsonObject updateStatus(Backend b, Map<String, String> f) {
        JsonObject member = b.member(f);
        JsonObject product = b.store.find("products", Integer.parseInt(f.get("id")));
        if (member == null || product == null || product.get("memberid").getAsInt() != member.get("id").getAsInt()) {
            return Backend.fail("房源不存在");
        }
        product.addProperty("isvalid", f.get("isvalid"));
        return Backend.ok("操作成功");
    }

    /** Multipart files → their URLs. */
    static JsonObject upload(Backend b, Backend.Body body) {
        JsonArray urls = new JsonArray();
        for (Backend.FilePart part : body.files) {
            urls.add(b.saveFile(part));
        }
        return Backend.ok(urls);
    }

    /** {id} → a listing's photo removed. */
    static JsonObject deleteFile(Backend b, Map<String, String> f) {
        int id = Integer.parseInt(f.get("id"));
        List<JsonObject> files = b.store.list("files");
        return files.removeIf(o -> o.get("id").getAsInt() == id) ? Backend.ok("删除成功") : Backend.fail("图片不存在");
    }

    /** {token, productid, title, detail}: a client filing (报备) or cooperation note on a listing. */
    static JsonObject saveReport(Backend b, Map<String, String> f) {
        JsonObject member = b.member(f);
        if (member == null) {
            return Backend.fail(Backend.LOGIN);
        }
        JsonObject report = new JsonObject();
        report.addProperty("memberid", member.get("id").getAsInt());
        report.addProperty("productid", f.get("productid"));
        report.addProperty("title", f.get("title"));
        report.addProperty("detail", f.get("detail"));
        report.addProperty("createtime", System.currentTimeMillis());
        b.store.add("product_detail", report);
        return Backend.ok("提交成功");
    }

    /** {memberid, uuid}: the PC page waiting on that uuid is logged in as the member. */
    static JsonObject confirmPcLogin(Backend b, Map<String, String> f) {
        if (f.get("uuid") == null || f.get("uuid").isEmpty() || b.store.find("members", Integer.parseInt(f.get("memberid"))) == null) {
            return Backend.fail("二维码已失效");
        }
        JsonObject login = new JsonObject();
        login.addProperty("uuid", f.get("uuid"));
        login.addProperty("memberid", Integer.parseInt(f.get("memberid")));
        login.addProperty("confirmed", true);
        b.store.add("pclogins", login);
        return Backend.ok("登录成功");
    }
}
