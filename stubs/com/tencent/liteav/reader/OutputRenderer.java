/*
 * Stand-in for the LiteAV SDK's output renderer, a GL renderer that can't run here: it draws nothing.
 */
package com.tencent.liteav.reader;

public class OutputRenderer {

    public OutputRenderer(boolean gl) {
    }

    public void init() {
    }

    public void setRenderSize(int width, int height) {
    }

    public void setOutputSize(int width, int height) {
    }

    public void render(int textureId) {
    }

    public void release() {
    }
}
