/*
 * Stand-in for the LiteAV SDK's size model, which can't be had: plain data.
 */
package com.tencent.liteav.model;

public class FrameSize {
    public int width;
    public int height;
}
