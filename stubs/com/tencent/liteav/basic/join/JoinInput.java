/*
 * Stand-in for the LiteAV SDK's texture-join input, which can't be had: plain data, one texture and
 * where it goes.
 */
package com.tencent.liteav.basic.join;

import com.tencent.liteav.basic.geometry.Rect;

public class JoinInput {
    public int textureId;
    public int format;
    public int width;
    public int height;
    public Rect cropRect;
    public Rect targetRect;
}
