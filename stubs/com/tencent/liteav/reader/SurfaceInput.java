/*
 * Stand-in for the LiteAV SDK's surface input (a SurfaceTexture over a GL texture), which can't run
 * here: start makes the SurfaceTexture, initGl gives the input texture id 1, and processFrame
 * returns that id (-1 before initGl).
 */
package com.tencent.liteav.reader;

import android.content.Context;
import android.graphics.SurfaceTexture;

import com.tencent.liteav.model.VideoFrame;

public class SurfaceInput {
    private SurfaceTexture surfaceTexture;
    private int textureId = -1;

    public SurfaceInput(Context context) {
    }

    public void start() {
        surfaceTexture = new SurfaceTexture(0);
    }

    public void initGl() {
        textureId = 1;
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    public int processFrame(VideoFrame frame) {
        return textureId;
    }

    public void stop() {
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        textureId = -1;
    }
}
