/*
 * Stand-in for the LiteAV SDK's output release listener, which can't be had: written from
 * FrameCombiner.
 */
package com.tencent.liteav.output.listener;

public interface OutputListener {
    void release();
}
