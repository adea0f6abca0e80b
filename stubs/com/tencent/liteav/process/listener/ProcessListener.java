/*
 * Stand-in for the LiteAV SDK's process listener, which can't be had: written from VideoCombiner.
 */
package com.tencent.liteav.process.listener;

public interface ProcessListener {
    void onFrameProcessed();
}
