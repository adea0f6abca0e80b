// Stand-in for the app's backend, which can't be had: what the screens nothing else starts call:
// the mall's goods lists and the sample pictures the Glide test screen and the picture pager load.
package backend;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

class UnreachedApi {

    static void register(Backend b) {
        b.files.put("/img/rollhomeimg3.jpg", picture(new Color(0x4CAF50)));
        b.files.put("/img/house1.png", picture(new Color(0x2196F3)));
        b.files.put("/img/house2.png", picture(new Color(0xFF9800)));
        b.route("fsgood/findAll", body -> Backend.ok(Store.page(b.store.list("goods"), body.fields.get("currentPage"))));
        b.route("fsgood/findByisnew", body -> Backend.ok(Store.page(
                b.store.filter("goods", g -> g.get("isnew").getAsInt() == 1), body.fields.get("currentPage"))));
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
