/*
 * Stand-in for the LiteAV SDK's texture read-back helpers (util.BitmapUtils and utils.BitmapUtils),
 * which can't be had. There is no GL here: fromTexture gives a blank bitmap of the size asked (null
 * for an empty size) and dumpTexture does nothing.
 */
package com.tencent.liteav.util;

import android.graphics.Bitmap;

public class BitmapUtils {

    public static Bitmap fromTexture(int textureId, int width, int height) {
        return width > 0 && height > 0 ? Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888) : null;
    }

    public static void dumpTexture(int textureId, int width, int height) {
    }
}
