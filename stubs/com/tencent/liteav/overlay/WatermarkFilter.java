/*
 * Stand-in for the LiteAV SDK's watermark filter, a GL renderer that can't run here: it hands the
 * texture back unchanged.
 */
package com.tencent.liteav.overlay;

public class WatermarkFilter {

    public WatermarkFilter(boolean gl) {
    }

    public void init() {
    }

    public void setInputSize(int width, int height) {
    }

    public void setOutputSize(int width, int height) {
    }

    public int drawFrame(int textureId) {
        return textureId;
    }

    public void release() {
    }
}
