/*
 * Stand-in for the LiteAV SDK's frame release listener, which can't be had: written from VideoCombiner.
 */
package com.tencent.liteav.reader.listener;

import com.tencent.liteav.model.VideoFrame;

public interface FrameListener2 {
    void releaseFrame(VideoFrame frame);
}
