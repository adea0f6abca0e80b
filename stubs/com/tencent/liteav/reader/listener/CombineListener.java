/*
 * Stand-in for the LiteAV SDK's combine listener, which can't be had: written from FrameCombiner.
 */
package com.tencent.liteav.reader.listener;

import com.tencent.liteav.model.VideoFrame;

public interface CombineListener {
    void combineFrames(VideoFrame frame1, VideoFrame frame2);

    void combineAudioFrames(VideoFrame frame1, VideoFrame frame2);

    void stopFrame(VideoFrame frame);
}
