// Stand-in for the app's backend, which can't be had: the user's own area (profile, phone, uploads,
// deposit and refund, bills, certification, collections, shop, cooperation deals, client filings).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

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
        b.route("member/findforConsultant", body -> {
            String name = String.valueOf(body.fields.get("productname"));
            return Backend.ok(b.store.filter("products", p -> p.get("typeid").getAsInt() <= 3
                    && p.get("name").getAsString().contains(name)));
        });
    }

    /** {token, field: value...} → those profile fields changed. */
    static JsonObject updateMemberOne(Backend b, Map<String, String> f) {
        JsonObject member = b.member(f);
        if (member == null) {
            return Backend.fail("登录已失效，请重新登录");
        }
        for (Map.Entry<String, String> e : f.entrySet()) {
            if (!e.getKey().equals("token") && !e.getKey().equals("id")) {
                member.addProperty(e.getKey(), e.getValue());
            }
        }
        return Backend.ok(null);
    }

    /** {token, phonenum, msgcode} → the phone bound after the SMS code is checked. */
    static JsonObject updateUserPhone(Backend b, Map<String, String> f) {
        JsonObject member = b.member(f);
        String phone = f.get("phonenum");
        if (member == null) {
            return Backend.fail("登录已失效，请重新登录");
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
            return Backend.fail("登录已失效，请重新登录");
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
            wx.addProperty("sign", "UNSIGNED");
            return Backend.ok(wx.toString());
        }
        return Backend.ok("app_id=2000000000000000&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                + "{\"out_trade_no\":\"" + no + "\",\"total_amount\":\"" + f.get("amount") + "\",\"subject\":\"保证金\"}&sign=UNSIGNED");
    }

    /** {token, type 2} → a refund of the balance asked for (status 0 until done); the wallet shows 退款中. */
    static JsonObject refund(Backend b, Map<String, String> f) {
        JsonObject member = b.member(f);
        if (member == null) {
            return Backend.fail("登录已失效，请重新登录");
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
            return Backend.fail("登录已失效，请重新登录");
        }
        if (!String.valueOf(f.get("name")).isEmpty() && f.get("personnum") != null) {
            for (Map.Entry<String, String> e : f.entrySet()) {
                if (!e.getKey().equals("token")) {
                    member.addProperty(e.getKey(), e.getValue());
                }
            }
            member.addProperty("level", "2".equals(member.get("isPay").getAsString()) ? 9 : 8);
            member.addProperty("applyrole", role);
            return Backend.ok(null);
        }
        return Backend.fail("请完善资料");
    }
}
