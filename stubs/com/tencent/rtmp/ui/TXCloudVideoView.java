// Stand-in for Tencent's LiteAV video view (com.tencent.rtmp.ui.TXCloudVideoView), a renderer no
// registry serves: a plain black frame that TXVodPlayer "draws" into.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    /** Releases the view's rendering resources (none here). */
    public void onDestroy() {
    }
}
