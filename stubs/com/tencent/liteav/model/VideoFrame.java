/*
 * Stand-in for the LiteAV SDK's frame model, which can't be had: one read or decoded sample, video or
 * audio, written from its callers (it also stands for the SDK's frame.VideoFrame and media.MediaFrame).
 * Sample time, pts and timestamp are the buffer info's time in microseconds; flags are its flags
 * (4 is MediaCodec's end of stream). Rotation, mirror and flip are never set by the stand-ins.
 */
package com.tencent.liteav.model;

import android.media.MediaCodec;

public class VideoFrame {
    private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    private int width;
    private int height;
    private int rotation;
    private int flipFlags;
    private boolean mirror;

    public MediaCodec.BufferInfo getBufferInfo() {
        return bufferInfo;
    }

    public long getSampleTime() {
        return bufferInfo.presentationTimeUs;
    }

    public long getPts() {
        return bufferInfo.presentationTimeUs;
    }

    public long getTimestamp() {
        return bufferInfo.presentationTimeUs;
    }

    public int getFlags() {
        return bufferInfo.flags;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getRotation() {
        return rotation;
    }

    public int getFlipFlags() {
        return flipFlags;
    }

    public boolean getMirror() {
        return mirror;
    }
}
