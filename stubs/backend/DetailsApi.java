// Stand-in for the app's backend, which can't be had: a listing's detail, its comments, likes and
// favourites, consultants and news, cooperation requests, reports and the mortgage calculator.
package backend;

import static backend.Backend.LOGIN;
import static backend.Backend.id;
import static backend.Backend.newestFirst;
import static backend.Backend.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Registers request handlers on the Backend that read and write the store's lists of products,
 * contents, likes, comments, cooperations and suggestions. Each handler that writes first resolves
 * the member from the request fields with b.member and fails with LOGIN when none is found. Likes
 * are toggled, so a second identical request removes the like the first one added. Listing and
 * comment reads return deep copies that carry their member, consultants, like counts and the
 * requester's like flag. roomInfo builds the detail page from these helpers; it keeps only the
 * first three top-level comments but counts all of them. The loan route works out repayments
 * locally. With equal principal, the first payment is total/n + total·r and the interest is
 * total·r·(n+1)/2. With equal instalments, it uses the annuity formula. The fund and commercial
 * parts are added together.
 */
class DetailsApi {

    static void register(Backend b) {
        b.route("product/kdFindRoomInfo", body -> roomInfo(b, body.fields));
        b.route("product/kdFindRecommend", body -> Backend.ok(Store.page(b.store.filter("products", p -> !"5".equals(str(p, "isvalid"))), "1")));
        b.route("product/findOneVo", body -> {
            JsonObject p = listing(b, id(body.fields, "id"));
            return p == null ? Backend.fail("房源不存在") : Backend.ok(withMember(b, p.deepCopy()));
        });
        b.route("product/findhousesConsultant", body -> {
            JsonObject p = listing(b, id(body.fields, "id"));
            return p == null ? Backend.fail("房源不存在") : Backend.ok(consultants(b, p));
        });
        b.route("product/kdFindMoreDynamics", body -> Backend.ok(Store.page(newestFirst(
                b.store.filter("contents", c -> str(c, "productid").equals(body.fields.get("id")))), body.fields.get("currentPage"))));
        b.route("content/kdSaveOne", body -> saveDynamic(b, body.fields));
        b.route("content/kdDeleteOne", body -> {
            JsonObject me = b.member(body.fields);
            if (me == null) {
                return Backend.fail(LOGIN);
            }
            b.store.list("contents").removeIf(c -> c.get("id").getAsInt() == id(body.fields, "id"));
            return Backend.ok("删除成功");
        });
        b.route("like/saveProduct", body -> {
            JsonObject me = b.member(body.fields);
            if (me == null) {
                return Backend.fail(LOGIN);
            }
            JsonObject like = new JsonObject();
            like.addProperty("productid", id(body.fields, "productid"));
            like.addProperty("memberid", me.get("id").getAsInt());
            boolean added = b.store.toggle("likes", l -> str(l, "productid").equals(like.get("productid").getAsString())
                    && str(l, "memberid").equals(str(me, "id")), like);
            return Backend.ok(added ? "收藏成功" : "取消收藏成功");
        });
        b.route("like/kdSaveOne", body -> {
            JsonObject me = b.member(body.fields);
            if (me == null) {
                return Backend.fail(LOGIN);
            }
            String field = body.fields.containsKey("commentsid") ? "commentsid" : "weiboid";
            JsonObject like = new JsonObject();
            like.addProperty(field, id(body.fields, field));
            like.addProperty("memberid", me.get("id").getAsInt());
            boolean added = b.store.toggle("likes", l -> str(l, field).equals(like.get(field).getAsString())
                    && str(l, "memberid").equals(str(me, "id")), like);
            return Backend.ok(added ? "点赞成功" : "取消点赞");
        });
        b.route("comments/kdFindMoreComments", body -> {
            String key = body.fields.containsKey("productid") ? "productid" : "weiboid";
            JsonObject page = Store.page(comments(b, key, body.fields.get(key), b.member(body.fields)), body.fields.get("currentPage"));
            page.addProperty("averageScore", averageScore(b, body.fields.get(key)));
            return Backend.ok(page);
        });
        b.route("comments/kdSaveOne", body -> saveComment(b, body.fields, Collections.emptyList()));
        b.route("comments/kdSave", body -> saveComment(b, body.fields, body.files));
        b.route("cooperation/saveOne", body -> saveCooperation(b, body.fields));
        b.route("averageCapital/findAverageCapital", body -> loan(body.fields));
        b.route("suggestion/saveOne", body -> {
            JsonObject me = b.member(body.fields);
            if (me == null) {
                return Backend.fail(LOGIN);
            }
            String code = b.codes.get(body.fields.get("phonenum"));
            if (code == null || !code.equals(body.fields.get("msgcode"))) {
                return Backend.fail("验证码错误");
            }
            JsonObject s = new JsonObject();
            for (String k : new String[]{"suggestion", "phonenum", "foreignid", "type"}) {
                s.addProperty(k, body.fields.get(k));
            }
            s.addProperty("memberid", me.get("id").getAsInt());
            s.addProperty("images", files(b, body.files));
            b.store.add("suggestions", s);
            return Backend.ok("提交成功");
        });
    }

    /** A listing, the same record the lists show ("products"). */
    static JsonObject listing(Backend b, int id) {
        return b.store.find("products", id);
    }

    /** {id, token?} → HouseDetailBean: the record with its owner, consultants, news, comments and my favourite. */
    static JsonObject roomInfo(Backend b, Map<String, String> f) {
        JsonObject p = listing(b, id(f, "id"));
        if (p == null) {
            return Backend.fail("房源不存在");
        }
        JsonObject me = b.member(f);
        JsonObject o = withMember(b, p.deepCopy());
        String id = str(p, "id");
        o.addProperty("islike", me != null && !b.store.filter("likes", l -> str(l, "productid").equals(id)
                && str(l, "memberid").equals(str(me, "id"))).isEmpty() ? "1" : "0");
        o.add("consultants", consultants(b, p));
        o.add("dynamics", Backend.gson.toJsonTree(newestFirst(b.store.filter("contents", c -> str(c, "productid").equals(id)))));
        List<JsonObject> comments = comments(b, "productid", id, me);
        o.add("comments", Backend.gson.toJsonTree(comments.subList(0, Math.min(3, comments.size()))));
        o.addProperty("commentscount", comments.size());
        o.addProperty("score", averageScore(b, id));
        if (!o.has("files")) {
            o.add("files", Backend.gson.toJsonTree(b.store.filter("files", x -> str(x, "foreignid").equals(id))));
        }
        for (String list : new String[]{"product_details", "facilities"}) {
            if (!o.has(list)) {
                o.add(list, new JsonArray());
            }
        }
        return Backend.ok(o);
    }

    static JsonObject withMember(Backend b, JsonObject p) {
        if (p.has("memberid")) {
            p.add("member", b.store.find("members", p.get("memberid").getAsInt()));
        }
        return p;
    }

    static JsonArray consultants(Backend b, JsonObject p) {
        JsonArray list = new JsonArray();
        if (p.has("consultantids")) {
            for (JsonElement id : p.getAsJsonArray("consultantids")) {
                JsonObject m = b.store.find("members", id.getAsInt());
                if (m != null) {
                    list.add(m);
                }
            }
        }
        return list;
    }

    /** The top-level comments on the item (newest first) with their author, replies and my like. */
    static List<JsonObject> comments(Backend b, String key, String value, JsonObject me) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject c : newestFirst(b.store.filter("comments", c -> str(c, key).equals(value) && "0".equals(str(c, "parentid"))))) {
            JsonObject o = comment(b, c, me);
            JsonArray children = new JsonArray();
            for (JsonObject r : b.store.filter("comments", r -> str(r, "parentid").equals(str(c, "id")))) {
                children.add(comment(b, r, me));
            }
            o.add("children", children);
            items.add(o);
        }
        return items;
    }

    static JsonObject comment(Backend b, JsonObject c, JsonObject me) {
        JsonObject o = withMember(b, c.deepCopy());
        String id = str(c, "id");
        List<JsonObject> likes = b.store.filter("likes", l -> str(l, "commentsid").equals(id));
        o.addProperty("commentslikecount", String.valueOf(likes.size()));
        o.addProperty("islike", me != null && likes.stream().anyMatch(l -> str(l, "memberid").equals(str(me, "id"))) ? "1" : "0");
        return o;
    }

    static float averageScore(Backend b, String productid) {
        List<JsonObject> rated = b.store.filter("comments", c -> str(c, "productid").equals(productid) && c.has("score"));
        float sum = 0;
        for (JsonObject c : rated) {
            sum += c.get("score").getAsFloat();
        }
        return rated.isEmpty() ? 0 : Math.round(sum / rated.size() * 10) / 10f;
    }

    /** {token, comments, parentid} a reply; {token, productid or weiboid, comments, score?, status?} + photos a comment. */
    static JsonObject saveComment(Backend b, Map<String, String> f, List<Backend.FilePart> photos) {
        JsonObject me = b.member(f);
        if (me == null) {
            return Backend.fail(LOGIN);
        }
        String text = f.get("comments");
        if (text == null || text.trim().isEmpty()) {
            return Backend.fail("评论内容不能为空");
        }
        JsonObject c = new JsonObject();
        int parent = id(f, "parentid");
        if (parent != 0 && b.store.find("comments", parent) == null) {
            return Backend.fail("评论不存在");
        }
        c.addProperty("parentid", parent);
        for (String k : new String[]{"productid", "weiboid"}) {
            if (parent == 0 && id(f, k) != 0) {
                c.addProperty(k, id(f, k));
            }
        }
        if (f.containsKey("score")) {
            c.addProperty("score", Float.parseFloat(f.get("score")));
        }
        c.addProperty("status", id(f, "status"));
        c.addProperty("images", files(b, photos));
        c.addProperty("memberid", me.get("id").getAsInt());
        c.addProperty("comments", text);
        c.addProperty("createtime", System.currentTimeMillis());
        b.store.add("comments", c);
        return Backend.ok("评论成功");
    }

    /** {token, title, content, subtitle, productid, id?}: adds or edits a listing's news item. */
    static JsonObject saveDynamic(Backend b, Map<String, String> f) {
        JsonObject me = b.member(f);
        if (me == null) {
            return Backend.fail(LOGIN);
        }
        JsonObject c = id(f, "id") != 0 ? b.store.find("contents", id(f, "id")) : null;
        if (c == null) {
            c = new JsonObject();
            c.addProperty("productid", id(f, "productid"));
            c.addProperty("memberid", me.get("id").getAsInt());
            c.addProperty("createtime", System.currentTimeMillis());
            b.store.add("contents", c);
        }
        for (String k : new String[]{"title", "content", "subtitle"}) {
            c.addProperty(k, f.get(k));
        }
        return Backend.ok("保存成功");
    }

    /** {token, productid} → the new cooperation's id (a number); not on one's own listing. */
    static JsonObject saveCooperation(Backend b, Map<String, String> f) {
        JsonObject me = b.member(f);
        if (me == null) {
            return Backend.fail(LOGIN);
        }
        JsonObject p = listing(b, id(f, "productid"));
        if (p == null) {
            return Backend.fail("房源不存在");
        }
        if (str(p, "memberid").equals(str(me, "id"))) {
            return Backend.fail("暂不支持向本人发起合作");
        }
        JsonObject c = new JsonObject();
        c.addProperty("productid", p.get("id").getAsInt());
        c.addProperty("hostmemberid", me.get("id").getAsInt());
        c.addProperty("guestmemberid", p.get("memberid").getAsInt());
        c.addProperty("type", "1");
        c.addProperty("status", 1);
        c.addProperty("createtime", System.currentTimeMillis());
        c.addProperty("updatetime", System.currentTimeMillis());
        c.addProperty("expiredate", System.currentTimeMillis() + 7 * 24 * 3600 * 1000L);
        b.store.add("cooperations", c);
        return Backend.ok(c.get("id").getAsInt());
    }

    /**
     * {type 1 fund, 2 commercial, 3 both; status 1 equal principal, 2 equal instalments; totalMonth;
     * fundTotal, fundYearRate, businessTotal, businessYearRate} → {allMonth, benxi (first month's
     * payment), lixicount (interest), allcount (total repaid)}.
     */
    static JsonObject loan(Map<String, String> f) {
        int months = id(f, "totalMonth");
        int type = id(f, "type");
        boolean principal = "1".equals(f.get("status"));
        double[] sum = new double[3];
        if (type != 2) {
            repay(sum, Double.parseDouble(f.get("fundTotal")), Double.parseDouble(f.get("fundYearRate")), months, principal);
        }
        if (type != 1) {
            repay(sum, Double.parseDouble(f.get("businessTotal")), Double.parseDouble(f.get("businessYearRate")), months, principal);
        }
        JsonObject o = new JsonObject();
        o.addProperty("allMonth", months);
        o.addProperty("benxi", String.format("%.2f", sum[0]));
        o.addProperty("lixicount", String.format("%.2f", sum[1]));
        o.addProperty("allcount", String.format("%.2f", sum[1] + sum[2]));
        return Backend.ok(o);
    }

    /** Adds a loan's first monthly payment, its total interest and its principal to sum. */
    static void repay(double[] sum, double total, double yearRate, int months, boolean principal) {
        double r = yearRate / 12;
        sum[2] += total;
        if (principal) {
            sum[0] += total / months + total * r;
            sum[1] += total * r * (months + 1) / 2;
        } else {
            double pow = Math.pow(1 + r, months);
            double monthly = r == 0 ? total / months : total * r * pow / (pow - 1);
            sum[0] += monthly;
            sum[1] += monthly * months - total;
        }
    }

    static String files(Backend b, List<Backend.FilePart> parts) {
        StringBuilder urls = new StringBuilder();
        for (Backend.FilePart part : parts) {
            urls.append(urls.length() == 0 ? "" : ",").append(b.saveFile(part));
        }
        return urls.toString();
    }
}
