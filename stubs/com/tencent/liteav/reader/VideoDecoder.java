/*
 * Stand-in for the LiteAV SDK's video decoder (a device's MediaCodec), which can't run here: the same
 * pass-through as AudioDecoder. With no surface to render into, it never waits for
 * notifyOutputAvailable.
 */
package com.tencent.liteav.reader;

import com.tencent.liteav.codec.AudioDecoder;

public class VideoDecoder extends AudioDecoder {

    public void notifyOutputAvailable() {
    }
}
