/*
 * Stand-in for the LiteAV SDK's decoder output listener, which can't be had: written from MediaReader.
 */
package com.tencent.liteav.codec.listener;

public interface OutputListener {
    void onOutputAvailable();
}
