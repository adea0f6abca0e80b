/*
 * Stand-in for the LiteAV SDK's second combiner input, which can't run here: the same as SurfaceInput.
 */
package com.tencent.liteav.reader;

import android.content.Context;

public class ExternalInput extends SurfaceInput {

    public ExternalInput(Context context) {
        super(context);
    }
}
