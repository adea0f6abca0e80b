// Stand-in for the app's backend, which can't be had: what the screens nothing else starts call (issue 10),
// the mall's goods lists, the sample pictures the Glide test screen and the picture pager load, and, until their owners' files
// are merged, the smallest versions of weibo/kdfindAll and product_detail/kdSaveReportOrCooperation.
package backend;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;

import javax.imageio.ImageIO;

class UnreachedApi {

    static void register(Backend b) {
        b.files.put("/img/rollhomeimg3.jpg", picture(new Color(0x4CAF50)));
        b.files.put("/img/house1.png", picture(new Color(0x2196F3)));
        b.files.put("/img/house2.png", picture(new Color(0xFF9800)));
        b.route("fsgood/findAll", body -> Backend.ok(Store.page(b.store.list("goods"), body.fields.get("currentPage"))));
        b.route("fsgood/findByisnew", body -> Backend.ok(Store.page(
                b.store.filter("goods", g -> g.get("isnew").getAsInt() == 1), body.fields.get("currentPage"))));
        b.route("weibo/kdfindAll", body -> Backend.ok(Store.page(b.store.filter("weibos",
                w -> w.get("type").getAsString().equals(body.fields.get("type"))), body.fields.get("currentPage"))));
        b.route("product_detail/kdSaveReportOrCooperation", body -> saveReport(b, body.fields));
    }

    /** {token, productid, title, detail} → kept in "reports". */
    static JsonObject saveReport(Backend b, Map<String, String> f) {
        JsonObject member = b.member(f);
        if (member == null) {
            return Backend.fail("登录已失效，请重新登录");
        }
        JsonObject report = new JsonObject();
        report.addProperty("memberid", member.get("id").getAsInt());
        report.addProperty("productid", Integer.parseInt(f.get("productid")));
        report.addProperty("title", f.get("title"));
        report.addProperty("detail", f.get("detail"));
        b.store.add("reports", report);
        return Backend.ok(null);
    }

    /** A 300x200 picture of one colour, as PNG bytes. */
    static byte[] picture(Color colour) {
        BufferedImage image = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(colour);
        g.fillRect(0, 0, 300, 200);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
