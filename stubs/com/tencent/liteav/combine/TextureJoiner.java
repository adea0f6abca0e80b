/*
 * Stand-in for the LiteAV SDK's texture joiner, a GL renderer that can't run here: it gives back the
 * first input's texture.
 */
package com.tencent.liteav.combine;

import android.content.Context;

import com.tencent.liteav.basic.join.JoinInput;

public class TextureJoiner {

    public TextureJoiner(Context context) {
    }

    public void setCanvasSize(int width, int height) {
    }

    public void setOutputSize(int width, int height) {
    }

    public int join(JoinInput[] inputs, int format) {
        return inputs[0].textureId;
    }
}
