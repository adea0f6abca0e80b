/*
 * Stand-in for the LiteAV SDK's transition filter, a GL renderer that can't run here: it hands the
 * texture back unchanged.
 */
package com.tencent.liteav.overlay;

import android.content.Context;

import com.tencent.liteav.model.VideoFrame;

public class TransitionFilter {

    public TransitionFilter(Context context) {
    }

    public void setFrame(VideoFrame frame) {
    }

    public int process(VideoFrame frame, int textureId) {
        return textureId;
    }
}
