// Stand-in for the app's backend, which can't be had: the user's own area (profile, phone, uploads,
// deposit and refund, bills, certification, collections, shop, cooperation deals, client filings).
package backend;

import com.google.gson.JsonObject;

import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

class MineApi {

    static void register(Backend b) {
        b.route("member/updateMemberOne", body -> updateMemberOne(b, body.fields));
        b.route("member/updateUserPhone", body -> updateUserPhone(b, body.fields));
        b.route("paylog/savePay", body -> savePay(b, body.fields));
        b.route("paylog/saveOne", body -> refund(b, body.fields));
        b.route("paylog/findAll", body -> {
            List<JsonObject> logs = b.store.filter("paylogs", p -> p.get("memberid").getAsString().equals(body.fields.get("memberid")));
            Collections.reverse(logs);
            return Backend.ok(Store.page(logs, body.fields.get("currentPage")));
        });
        b.route("member/savebroker", body -> certify(b, body.fields, 2));
        b.route("member/saveConsultant", body -> certify(b, body.fields, 3));
        registerDeals(b);
        b.route("member/findforConsultant", body -> {
            String name = String.valueOf(body.fields.get("productname"));
            return Backend.ok(b.store.filter("products", p -> p.has("name") && p.get("typeid").getAsInt() <= 3
                    && p.get("name").getAsString().contains(name)));
        });
    }

    /** A one-page PDF ("合同"), served as the contract template and the signed contracts. */
    static final String PDF = "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
            + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 200 100]>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n";

    static void registerDeals(Backend b) {
        b.serve("/kd_images/1554808273314.pdf", PDF.getBytes(StandardCharsets.ISO_8859_1));
        b.serve("/api//kd_h5/pages/protocol/entrust-protocol.html",
                "<html><body><h3>委托代收代付协议</h3><p>甲乙双方委托平台代收代付本次合作的佣金。</p></body></html>".getBytes(StandardCharsets.UTF_8));
        b.route("product/kdFindLikeAll", body -> {
            JsonObject me = b.member(body.fields);
            if (me == null) {
                return Backend.fail(Backend.LOGIN);
            }
            return Backend.ok(Store.page(products(b, body.fields.get("typeids"), p -> b.store.filter("likes",
                    l -> l.get("memberid").getAsInt() == id(me) && l.get("productid").getAsInt() == id(p)).size() > 0),
                    body.fields.get("currentPage")));
        });
        b.route("like/deleteList", body -> {
            JsonObject me = b.member(body.fields);
            if (me == null) {
                return Backend.fail(Backend.LOGIN);
            }
            List<String> ids = Arrays.asList(String.valueOf(body.fields.get("productIds")).split(","));
            b.store.list("likes").removeIf(l -> l.get("memberid").getAsInt() == id(me) && ids.contains(l.get("productid").getAsString()));
            return Backend.ok(null);
        });
        b.route("product/kdFindForMine", body -> {
            Map<String, String> f = body.fields;
            String status = f.get("status");
            return Backend.ok(Store.page(products(b, f.get("typeids"), p -> p.has("memberid") && p.get("memberid").getAsString().equals(f.get("memberid"))
                    && (status == null || status.equals(p.has("sold") && p.get("sold").getAsBoolean() ? "2" : "1"))), f.get("currentPage")));
        });
        b.route("product/kdDeleteProduct", body -> {
            JsonObject me = b.member(body.fields);
            if (me == null) {
                return Backend.fail(Backend.LOGIN);
            }
            List<String> ids = Arrays.asList(String.valueOf(body.fields.get("ids")).split(","));
            b.store.list("products").removeIf(p -> p.has("memberid") && p.get("memberid").getAsInt() == id(me) && ids.contains(p.get("id").getAsString()));
            return Backend.ok(null);
        });
        b.route("cooperation/kdFindAll", body -> {
            JsonObject me = b.member(body.fields);
            if (me == null) {
                return Backend.fail(Backend.LOGIN);
            }
            List<String> statuses = Arrays.asList(String.valueOf(body.fields.get("statusArr")).split(","));
            List<JsonObject> deals = new ArrayList<>();
            for (JsonObject c : b.store.filter("cooperations", c -> party(c, me) && statuses.contains(c.get("status").getAsString()))) {
                deals.add(deal(b, c));
            }
            Collections.reverse(deals);
            return Backend.ok(Store.page(deals, body.fields.get("currentPage")));
        });
        b.route("cooperation/findOne", body -> {
            JsonObject me = b.member(body.fields);
            JsonObject c = b.store.find("cooperations", Integer.parseInt(body.fields.get("id")));
            if (me == null || c == null || !party(c, me)) {
                return Backend.fail(me == null ? Backend.LOGIN : "合作不存在");
            }
            return Backend.ok(deal(b, c));
        });
        b.route("cooperation/updateStatus", body -> updateStatus(b, body.fields));
        b.route("product/kdFindForReportOrCooperation", body -> {
            JsonObject me = b.member(body.fields);
            if (me == null) {
                return Backend.fail(Backend.LOGIN);
            }
            Map<String, String> f = body.fields;
            return Backend.ok(Store.page(products(b, null, p -> !b.store.filter("product_detail", d -> filed(d, f)
                    && d.get("productid").getAsInt() == id(p) && ("2".equals(f.get("tab"))
                    ? p.has("memberid") && p.get("memberid").getAsInt() == id(me) : d.get("memberid").getAsInt() == id(me))).isEmpty()), f.get("currentPage")));
        });
        b.route("product_detail/kdFindOneOfReportOrCooperation", body -> {
            JsonObject me = b.member(body.fields);
            if (me == null) {
                return Backend.fail(Backend.LOGIN);
            }
            Map<String, String> f = body.fields;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject d : b.store.filter("product_detail", d -> filed(d, f) && d.get("productid").getAsString().equals(f.get("productid"))
                    && ("2".equals(f.get("tab")) || d.get("memberid").getAsInt() == id(me)))) {
                JsonObject row = d.deepCopy();
                row.add("member", b.store.find("members", d.get("memberid").getAsInt()));
                rows.add(row);
            }
            return Backend.ok(Store.page(rows, f.get("currentPage")));
        });
        b.route("product/updateCooperation", body -> {
            Map<String, String> f = body.fields;
            for (JsonObject d : b.store.filter("product_detail", d -> d.get("productid").getAsString().equals(f.get("id"))
                    && d.get("memberid").getAsString().equals(f.get("memberid")))) {
                JsonObject detail = JsonParser.parseString(d.get("detail").getAsString()).getAsJsonObject();
                detail.addProperty("状态", f.get("status"));
                d.addProperty("detail", detail.toString());
            }
            return Backend.ok(null);
        });
    }

    static int id(JsonObject o) {
        return o.get("id").getAsInt();
    }

    /** A filing of the type asked for: 1 报备 (title 报备信息), 2 合作 (title 合作信息). */
    static boolean filed(JsonObject d, Map<String, String> f) {
        return d.get("title").getAsString().equals("2".equals(f.get("type")) ? "合作信息" : "报备信息");
    }

    /** The listings of the typeids (all when null) that pass test, newest first, each with its owner as member. */
    static List<JsonObject> products(Backend b, String typeids, Predicate<JsonObject> test) {
        List<String> types = typeids == null ? null : Arrays.asList(typeids.split(","));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : b.store.filter("products", p -> (types == null || types.contains(p.get("typeid").getAsString())) && test.test(p))) {
            JsonObject row = p.deepCopy();
            if (p.has("memberid")) {
                row.add("member", b.store.find("members", p.get("memberid").getAsInt()));
            }
            found.add(0, row);
        }
        return found;
    }

    /** The deal's applicant (host, 客源方) or the listing's side (guest, 房源方). */
    static boolean party(JsonObject c, JsonObject me) {
        return c.get("hostmemberid").getAsInt() == id(me) || c.get("guestmemberid").getAsInt() == id(me);
    }

    static JsonObject deal(Backend b, JsonObject c) {
        JsonObject row = c.deepCopy();
        row.add("hostmember", b.store.find("members", c.get("hostmemberid").getAsInt()));
        row.add("guestmember", b.store.find("members", c.get("guestmemberid").getAsInt()));
        JsonObject pv = DetailsApi.listing(b, c.get("productid").getAsInt());
        if (pv != null) {
            // PvBean types the score as a whole number
            pv = pv.deepCopy();
            pv.addProperty("score", Math.round(pv.has("score") ? pv.get("score").getAsFloat() : 0));
        }
        row.add("pv", pv);
        return row;
    }

    /**
     * {id, token, status, type?, hostinfo?, guestinfo?} by one of the deal's parties: the new status
     * and what was sent kept; a signed deal (7) gets its contract.
     */
    static JsonObject updateStatus(Backend b, Map<String, String> f) {
        JsonObject me = b.member(f);
        JsonObject c = b.store.find("cooperations", Integer.parseInt(f.get("id")));
        if (me == null || c == null || !party(c, me)) {
            return Backend.fail(me == null ? Backend.LOGIN : "合作不存在");
        }
        for (String key : new String[]{"status", "type", "hostinfo", "guestinfo"}) {
            if (f.get(key) != null) {
                c.addProperty(key, f.get(key));
            }
        }
        c.addProperty("updatetime", System.currentTimeMillis());
        if ("7".equals(f.get("status"))) {
            String path = "/kd_images/contract" + id(c) + ".pdf";
            b.serve(path, PDF.getBytes(StandardCharsets.ISO_8859_1));
            c.addProperty("contract", "http://files.example" + path);
        }
        return Backend.ok(null);
    }

    /** The profile fields the app's screens change (UserInfoActivity, BusinessLicenseActivity). */
    static final List<String> PROFILE = Arrays.asList("nickname", "headimg", "businesslicenseimg");
    /** The certification forms' fields (CertifiBrokerActivity, AdviserActivity). */
    static final List<String> PAPERS = Arrays.asList("name", "personnum", "companyname", "productname", "productid", "applytype",
            "businesslicenseimg", "businesscardimg", "workcardimg", "emailimg");

    /** Copies the fields of f that are named in fields to the member. */
    static void copy(JsonObject member, Map<String, String> f, List<String> fields) {
        for (String key : fields) {
            if (f.containsKey(key)) {
                member.addProperty(key, f.get(key));
            }
        }
    }

    /** {token, nickname | headimg | businesslicenseimg} → that profile field changed. */
    static JsonObject updateMemberOne(Backend b, Map<String, String> f) {
        JsonObject member = b.member(f);
        if (member == null) {
            return Backend.fail(Backend.LOGIN);
        }
        copy(member, f, PROFILE);
        return Backend.ok(null);
    }

    /** {token, phonenum, msgcode} → the phone bound after the SMS code is checked. */
    static JsonObject updateUserPhone(Backend b, Map<String, String> f) {
        JsonObject member = b.member(f);
        String phone = f.get("phonenum");
        if (member == null) {
            return Backend.fail(Backend.LOGIN);
        }
        if (phone == null || f.get("msgcode") == null || !f.get("msgcode").equals(b.codes.get(phone))) {
            return Backend.fail("验证码错误");
        }
        JsonObject other = b.store.findBy("members", "phonenum", phone);
        if (other != null && other != member) {
            return Backend.fail("该手机号已被绑定");
        }
        member.addProperty("phonenum", phone);
        return Backend.ok(null);
    }

    /**
     * {token, amount, payway 1 WeChat | 2 Alipay} → the order, recorded unpaid (no payment service
     * here confirms it, so isPay stays as it was): an Alipay order string, or WeChat's pay fields as JSON.
     */
    static JsonObject savePay(Backend b, Map<String, String> f) {
        JsonObject member = b.member(f);
        if (member == null) {
            return Backend.fail(Backend.LOGIN);
        }
        JsonObject order = paylog(b, member, 1, f.get("amount"));
        order.addProperty("payway", Integer.parseInt(f.get("payway")));
        String no = "KD" + order.get("createtime").getAsLong() + order.get("id").getAsInt();
        if ("1".equals(f.get("payway"))) {
            JsonObject wx = new JsonObject();
            wx.addProperty("appid", "wx0000000000000000");
            wx.addProperty("mch_id", "1000000000");
            wx.addProperty("prepay_id", "wx" + no);
            wx.addProperty("nonce_str", no);
            wx.addProperty("timestamp", String.valueOf(order.get("createtime").getAsLong() / 1000));
            // The sign here is a fixed string, not a signature over these fields made with a
            // merchant key. WeChat Pay checks that signature before a payment can go ahead, so an
            // app payment started from these fields cannot complete.
            wx.addProperty("sign", "UNSIGNED");
            return Backend.ok(wx.toString());
        }
        // This order string also carries a fixed sign where Alipay's app payment expects a
        // signature over the parameters, made with the merchant's private key. Alipay refuses an
        // order without a valid signature.
        return Backend.ok("app_id=2000000000000000&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                + "{\"out_trade_no\":\"" + no + "\",\"total_amount\":\"" + f.get("amount") + "\",\"subject\":\"保证金\"}&sign=UNSIGNED");
    }

    /** {token, type 2} → a refund of the balance asked for (status 0 until done); the wallet shows 退款中. */
    static JsonObject refund(Backend b, Map<String, String> f) {
        JsonObject member = b.member(f);
        if (member == null) {
            return Backend.fail(Backend.LOGIN);
        }
        paylog(b, member, 2, member.get("money").getAsString());
        member.addProperty("paylogTuiStatus", 0);
        return Backend.ok(null);
    }

    static JsonObject paylog(Backend b, JsonObject member, int type, String amount) {
        JsonObject log = new JsonObject();
        log.addProperty("type", type);
        log.addProperty("status", 0);
        log.addProperty("amount", Double.parseDouble(amount));
        log.addProperty("createtime", System.currentTimeMillis());
        log.addProperty("memberid", member.get("id").getAsInt());
        return b.store.add("paylogs", log);
    }

    /**
     * {token, the form's fields} → the papers kept and the application waiting for review
     * (level 9 when the deposit is paid, else 8); the role changes only when a reviewer approves.
     */
    static JsonObject certify(Backend b, Map<String, String> f, int role) {
        JsonObject member = b.member(f);
        if (member == null) {
            return Backend.fail(Backend.LOGIN);
        }
        if (!String.valueOf(f.get("name")).isEmpty() && f.get("personnum") != null) {
            copy(member, f, PAPERS);
            member.addProperty("level", "2".equals(member.get("isPay").getAsString()) ? 9 : 8);
            member.addProperty("applyrole", role);
            return Backend.ok(null);
        }
        return Backend.fail("请完善资料");
    }
}
