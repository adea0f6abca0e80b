/*
 * Stand-in for the LiteAV SDK's overlay manager base, which can't be had, written from its callers:
 * it keeps the current frame and the output size, and maps overlay rectangles given in the video's
 * pixels onto the output's pixels (a quarter-turned video counts its size turned).
 */
package com.tencent.liteav.overlay;

import com.tencent.liteav.model.FrameSize;
import com.tencent.liteav.model.VideoFrame;
import com.tencent.ugc.TXVideoEditConstants;

public class OverlayBase {
    protected VideoFrame currentFrame;
    protected int outputWidth;
    protected int outputHeight;

    public void updateFrame(VideoFrame frame) {
        currentFrame = frame;
    }

    public void setOutputSize(FrameSize size) {
        outputWidth = size.width;
        outputHeight = size.height;
    }

    protected FrameSize getVideoSize(VideoFrame frame) {
        FrameSize size = new FrameSize();
        boolean turned = frame.getRotation() == 90 || frame.getRotation() == 270;
        size.width = turned ? frame.getHeight() : frame.getWidth();
        size.height = turned ? frame.getWidth() : frame.getHeight();
        return size;
    }

    protected TXVideoEditConstants.TXRect mapRect(TXVideoEditConstants.TXRect rect, FrameSize videoSize) {
        TXVideoEditConstants.TXRect mapped = new TXVideoEditConstants.TXRect();
        mapped.x = rect.x * outputWidth / videoSize.width;
        mapped.y = rect.y * outputHeight / videoSize.height;
        mapped.width = rect.width * outputWidth / videoSize.width;
        return mapped;
    }

    public void release() {
        currentFrame = null;
    }
}
