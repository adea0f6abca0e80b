/*
 * Stand-in for the LiteAV SDK's rectangle, which can't be had: plain data, x, y, width and height.
 */
package com.tencent.liteav.basic.geometry;

public class Rect {
    public final int x;
    public final int y;
    public final int width;
    public final int height;

    public Rect(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
