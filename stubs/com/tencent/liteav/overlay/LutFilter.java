/*
 * Stand-in for the LiteAV SDK's colour lookup filter, a GL renderer that can't run here: it hands the
 * texture back unchanged.
 */
package com.tencent.liteav.overlay;

public class LutFilter {

    public LutFilter(boolean gl) {
    }

    public void init() {
    }

    public void setRenderMode(int renderMode) {
    }

    public void setInputSize(int width, int height) {
    }

    public void setOutputSize(int width, int height) {
    }

    public int processTexture(int textureId) {
        return textureId;
    }

    public void release() {
    }
}
