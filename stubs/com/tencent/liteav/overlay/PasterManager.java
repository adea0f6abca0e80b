/*
 * Stand-in for the LiteAV SDK's paster manager, a sibling of SubtitleManager, which can't be had:
 * nothing in the tree sets pasters, so its layer list stays empty.
 */
package com.tencent.liteav.overlay;

import com.tencent.liteav.model.VideoFrame;
import com.tencent.ugc.TXVideoEditConstants;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PasterManager extends OverlayBase {
    private static PasterManager instance;

    private final List<TXVideoEditConstants.TXPaster> layers = new CopyOnWriteArrayList<>();

    public static PasterManager getInstance() {
        if (instance == null) {
            instance = new PasterManager();
        }
        return instance;
    }

    public void buildPasters(VideoFrame frame) {
    }

    public List<TXVideoEditConstants.TXPaster> getPasterLayers() {
        return layers;
    }
}
