/*
 * Stand-in for the LiteAV SDK's TXVideoEditConstants, which can't be had: only the nested data
 * types the code reads, written from their callers. Times are in milliseconds.
 */
package com.tencent.ugc;

import android.graphics.Bitmap;

public class TXVideoEditConstants {

    public static class TXRect {
        public float x;
        public float y;
        public float width;
    }

    public static class TXSubtitle {
        public Bitmap titleImage;
        public TXRect frame;
        public long startTime;
        public long endTime;
    }

    public static class TXPaster {
        public Bitmap pasterImage;
        public TXRect frame;
        public long startTime;
        public long endTime;
    }

    /** In output pixels. */
    public static class TXAbsoluteRect {
        public int x;
        public int y;
        public int width;
        public int height;
    }
}
