/*
 * Stand-in for the LiteAV SDK's frame time helper, which can't be had: a frame's time in microseconds.
 */
package com.tencent.liteav.util;

import com.tencent.liteav.model.VideoFrame;

public class FrameTimeUtils {

    public static long getFrameTime(VideoFrame frame) {
        return frame.getTimestamp();
    }
}
