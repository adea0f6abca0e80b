/*
 * Keeps a shared list of caller-supplied subtitles and derives a second list of render-ready
 * copies whose rectangles are mapped onto the output frame. setSubtitles replaces the source list
 * and drops the existing layers. It rebuilds them at once only when the base class already holds a
 * current frame; otherwise the renderer builds them on its next frame. Layers share bitmaps with
 * the source entries, so release recycles each bitmap once and empties both lists.
 */
package com.tencent.liteav.overlay;

import com.tencent.liteav.model.FrameSize;
import com.tencent.liteav.model.VideoFrame;
import com.tencent.ugc.TXVideoEditConstants;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 字幕管理类
 */

public class SubtitleManager extends OverlayBase {

    /**
     * Render-ready copies. A copy-on-write list lets the render loop iterate it while setSubtitles
     * or release clears it.
     */
    private CopyOnWriteArrayList<TXVideoEditConstants.TXSubtitle> subtitleLayers
                    = new CopyOnWriteArrayList<TXVideoEditConstants.TXSubtitle>();

    private static SubtitleManager instance = null;
    /**
     * The caller's list, kept by reference. release clears it in place.
     */
    private List<TXVideoEditConstants.TXSubtitle> subtitles;

    public static synchronized SubtitleManager getInstance() {
        if (instance == null) {
            instance = new SubtitleManager();
        }
        return instance;
    }

    private SubtitleManager() {
    }

    /**
     * 设置字幕列表
     */
    public synchronized void setSubtitles(List<TXVideoEditConstants.TXSubtitle> subtitles) {
        this.subtitles = subtitles;
        subtitleLayers.clear();
        if (currentFrame != null) {
            buildSubtitles(currentFrame);
        }
    }

    /**
     * 获取字幕图层数据，用于渲染
     */
    public List<TXVideoEditConstants.TXSubtitle> getSubtitleLayers() {
        return subtitleLayers;
    }

    /**
     * 生成实际渲染用的字幕图层数据
     *
     * 与模型数据不同，这些数据是绘制用的。比如：图片的坐标已经映射到输出纹理上了
     */
    public synchronized void buildSubtitles(VideoFrame videoFrameInfo) {
        // Nothing is built while the output size is unset or there are no subtitles. The layer
        // list then stays empty, so the renderer tries again on a later frame.
        if (outputWidth == 0 || outputHeight == 0 || subtitles == null || subtitles.size() == 0) {
            return;
        }
        FrameSize videoSize = getVideoSize(videoFrameInfo);
        subtitleLayers.clear();
        for (TXVideoEditConstants.TXSubtitle subtitle : subtitles) {
            if (subtitle == null) {
                continue;
            }
            TXVideoEditConstants.TXRect rect = mapRect(subtitle.frame, videoSize);
            TXVideoEditConstants.TXSubtitle subtitleLayer = copySubtitle(subtitle, rect);
            // Appends to the list emptied at the start of this build, so a repeated build
            // replaces the layers rather than adding a second set.
            subtitleLayers.add(subtitleLayer);
        }
    }

    private TXVideoEditConstants.TXSubtitle copySubtitle(TXVideoEditConstants.TXSubtitle subtitle, TXVideoEditConstants.TXRect rect) {
        TXVideoEditConstants.TXSubtitle subtitleLayer = new TXVideoEditConstants.TXSubtitle();
        subtitleLayer.frame = rect;
        // The bitmap reference is shared with the source entry, not duplicated.
        subtitleLayer.titleImage = subtitle.titleImage;
        subtitleLayer.startTime = subtitle.startTime;
        subtitleLayer.endTime = subtitle.endTime;
        return subtitleLayer;
    }

    @Override
    public void release() {
        recycleSubtitles(subtitleLayers);
        // Layers go first and their shared bitmaps are recycled there. This pass then sees
        // isRecycled as true and only clears the caller's list.
        recycleSubtitles(subtitles);
        subtitles = null;
    }

    protected void recycleSubtitles(List<TXVideoEditConstants.TXSubtitle> layers) {
        if (layers == null) {
            return;
        }

        for (TXVideoEditConstants.TXSubtitle subtitle : layers) {
            if (subtitle == null) {
                continue;
            }

            if (subtitle.titleImage != null && !subtitle.titleImage.isRecycled()) {
                subtitle.titleImage.recycle();
                subtitle.titleImage = null;
            }
        }

        layers.clear();
    }


}
