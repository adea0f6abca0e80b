/*
 * Stand-in for the LiteAV SDK's extractor (a demuxer over a device's MediaExtractor), which can't run
 * here. Any path opens the same 1 s clip: 30 video samples (1280x720, 30 fps) each followed by an
 * audio sample (44.1 kHz stereo) of the same time, 33,333 us apart; a read past the last sample gives
 * an end-of-stream sample.
 */
package com.tencent.liteav.reader;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.tencent.liteav.model.VideoFrame;

import java.io.IOException;

public class Extractor {
    public static final int TRACK_VIDEO = 0;
    private static final int SAMPLES = 60;
    private static final long STEP_US = 33333;

    private MediaFormat videoFormat;
    private MediaFormat audioFormat;
    private int next;

    public int setDataSource(String path) throws IOException {
        videoFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1280, 720);
        videoFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
        audioFormat = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 2);
        return 0;
    }

    public MediaFormat getVideoFormat() {
        return videoFormat;
    }

    public MediaFormat getAudioFormat() {
        return audioFormat;
    }

    public int getRotation() {
        return 0;
    }

    public int getWidth() {
        return videoFormat.getInteger(MediaFormat.KEY_WIDTH);
    }

    public int getHeight() {
        return videoFormat.getInteger(MediaFormat.KEY_HEIGHT);
    }

    public void seekTo(long timeUs) {
        next = (int) (timeUs / STEP_US) * 2;
    }

    /** TRACK_VIDEO, 1 for audio, -1 past the end. */
    public int getSampleTrack() {
        return next < SAMPLES ? next % 2 : -1;
    }

    public VideoFrame readSample(VideoFrame frame) {
        if (next < SAMPLES) {
            frame.getBufferInfo().set(0, 1, next / 2 * STEP_US, 0);
            next++;
        } else {
            frame.getBufferInfo().set(0, 0, SAMPLES / 2 * STEP_US, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
        }
        return frame;
    }

    public boolean isEndOfStream(VideoFrame frame) {
        return (frame.getFlags() & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
    }
}
