/*
 * Stand-in for the LiteAV SDK's animated image manager, a sibling of SubtitleManager, which can't be
 * had: nothing in the tree sets animated images, so its layer list stays empty.
 */
package com.tencent.liteav.overlay;

import com.tencent.liteav.model.AnimatedImage;
import com.tencent.liteav.model.VideoFrame;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AnimatedImageManager extends OverlayBase {
    private static AnimatedImageManager instance;

    private final List<AnimatedImage> layers = new CopyOnWriteArrayList<>();

    public static AnimatedImageManager getInstance() {
        if (instance == null) {
            instance = new AnimatedImageManager();
        }
        return instance;
    }

    public void buildImages(VideoFrame frame) {
    }

    public List<AnimatedImage> getImageLayers() {
        return layers;
    }
}
