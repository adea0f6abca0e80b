/*
 * Loads an image file downscaled by a power of two, and encodes a bitmap as JPEG under a size
 * limit in KB.
 */
package com.torrara.kdzf.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public class ImageUtils {

    /**
     * 读取图片，长边超过1280时按2的倍数缩小
     */
    public static Bitmap getBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the dimensions into options and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles the sample size until the long side fits: 3000 px gives 3000/1 = 3000, then
        // 3000/2 = 1500, then 3000/4 = 750, so the sample size is 4.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > 1280) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 压缩为JPEG，质量逐步降低直到不超过 maxSize KB
     */
    public static byte[] compressImage(int maxSize, Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Steps quality down by 10 from 100 and stops at 10 even if the output is still over
        // maxSize. The KB figure uses integer division, so 1500 bytes counts as 1 KB.
        while (out.size() / 1024 > maxSize && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }
}
