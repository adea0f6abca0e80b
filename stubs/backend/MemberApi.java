// Stand-in for the app's backend, which can't be had: the member endpoints (SMS code, login, profile).
package backend;

import com.google.gson.JsonObject;

import java.util.Map;

class MemberApi {

    static void register(Backend b) {
        b.route("member/sendMobileMessage", body -> sendMobileMessage(b, body.fields));
        b.route("member/kdLogin", body -> kdLogin(b, body.fields));
        b.route("member/kdfindOne", body -> kdfindOne(b, body.fields));
    }

    /** {phonenum} → a 6-digit code for that phone, printed instead of texted. */
    static JsonObject sendMobileMessage(Backend b, Map<String, String> f) {
        String phone = f.get("phonenum");
        String code = String.format("%06d", b.random.nextInt(1000000));
        b.codes.put(phone, code);
        System.out.println("[backend] SMS code for " + phone + ": " + code);
        return Backend.ok("验证码发送成功");
    }

    /** {phonenum, msgcode} → {token, user}; an unknown phone becomes a new ordinary member. */
    static JsonObject kdLogin(Backend b, Map<String, String> f) {
        String phone = f.get("phonenum");
        String code = f.get("msgcode");
        if (phone == null || code == null || !code.equals(b.codes.get(phone))) {
            return Backend.fail("验证码错误");
        }
        JsonObject member = b.store.findBy("members", "phonenum", phone);
        if (member == null) {
            member = new JsonObject();
            member.addProperty("phonenum", phone);
            member.addProperty("nickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
            member.addProperty("headimg", "");
            member.addProperty("roleid", 1);
            member.addProperty("isPay", "1");
            member.addProperty("level", 0);
            member.addProperty("money", "0.00");
            b.store.add("members", member);
        }
        int token;
        do {
            token = 1 + b.random.nextInt(Integer.MAX_VALUE - 1);
        } while (b.tokens.containsKey(token));
        b.tokens.put(token, member.get("id").getAsInt());
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.add("user", member);
        return Backend.ok(data);
    }

    /** {token} → my profile; {id or memberid, token optional} → that member's. */
    static JsonObject kdfindOne(Backend b, Map<String, String> f) {
        String id = f.containsKey("id") ? f.get("id") : f.get("memberid");
        JsonObject member = id == null || id.isEmpty() ? b.member(f) : b.store.find("members", Integer.parseInt(id));
        if (member == null) {
            return Backend.fail(id == null || id.isEmpty() ? Backend.LOGIN : "用户不存在");
        }
        return Backend.ok(member);
    }
}
