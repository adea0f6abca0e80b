/*
 * Stand-in for the LiteAV SDK's audio decoder (a device's MediaCodec), which can't run here: it
 * passes samples through. Up to 4 input frames wait at a time and each comes out as it went in.
 */
package com.tencent.liteav.codec;

import android.media.MediaFormat;
import android.view.Surface;

import com.tencent.liteav.model.VideoFrame;

import java.util.ArrayDeque;

public class AudioDecoder {
    private final ArrayDeque<VideoFrame> frames = new ArrayDeque<>();

    public void setMediaFormat(MediaFormat format) {
    }

    public void configure(MediaFormat format, Surface surface) {
    }

    public void start() {
    }

    public VideoFrame getInputFrame() {
        return frames.size() < 4 ? new VideoFrame() : null;
    }

    public void queueInputFrame(VideoFrame frame) {
        frames.add(frame);
    }

    public VideoFrame getOutputFrame() {
        return frames.poll();
    }

    public VideoFrame mergeFrame(VideoFrame input, VideoFrame output) {
        return output;
    }

    public void stop() {
        frames.clear();
    }
}
