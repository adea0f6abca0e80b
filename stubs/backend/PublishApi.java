// Stand-in for the app's backend, which can't be had: publishing and editing listings, uploads,
// client filings and the PC-login confirmation.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;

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
        // the title/detail pairs are kept as sent
        product.add("product_details", JsonParser.parseString(f.get("product_details_string")));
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
