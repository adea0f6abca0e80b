/*
 * Stand-in for the LiteAV SDK's custom texture processing hook, which can't be had: a listener
 * written from its caller, OverlayRenderer.
 */
package com.tencent.liteav.listener;

import com.tencent.liteav.model.VideoFrame;

public interface ExtraProcessor {
    int preProcess(int textureId, VideoFrame frame);

    int postProcess(int textureId, VideoFrame frame);
}
