/*
 * Stand-in for the LiteAV SDK's reader callbacks, which can't be had: the listeners MediaReader calls
 * (FrameCombiner's reader.listener.FrameListener and StopListener are these).
 */
package com.tencent.liteav.reader;

import com.tencent.liteav.model.VideoFrame;

public class ReaderCallbacks {

    public interface FrameListener {
        void onVideoFrame(VideoFrame frame);

        void onAudioFrame(VideoFrame frame);
    }

    public interface PlaybackEndListener {
        void onPlaybackEnd();
    }
}
