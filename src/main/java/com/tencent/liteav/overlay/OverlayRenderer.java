/*
 * Turns one input texture per video frame into a processed texture through a fixed GL chain. A
 * beauty pass also composites overlay bitmaps, followed by a transition, an optional external
 * pre-process, a LUT filter, an optional post-process, and a readback into bitmaps for a frame
 * listener. Overlay bitmaps come from shared singleton managers for subtitles, pasters, animated
 * images and recognized subtitles, plus a watermark and mask from SharedState, and are gathered
 * into a fresh layer list each frame. initProcessors must run before renderFrame. startProcessors
 * creates the LUT and watermark filters, and stopProcessors and releaseBeauty tear them down.
 */
package com.tencent.liteav.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.liteav.beauty.BeautyFilter;
import com.tencent.liteav.model.AnimatedImage;
import com.tencent.liteav.model.EffectParams;
import com.tencent.liteav.model.BeautyMask;
import com.tencent.liteav.model.Filter;
import com.tencent.liteav.model.FrameSize;
import com.tencent.liteav.model.VideoFrame;
import com.tencent.liteav.listener.ExtraProcessor;
import com.tencent.liteav.listener.FrameListener;
import com.tencent.liteav.util.BitmapScaler;
import com.tencent.liteav.util.BitmapUtils;
import com.tencent.liteav.util.FrameTimeUtils;
import com.tencent.liteav.state.GlobalConfig;
import com.tencent.liteav.state.RecordConfig;
import com.tencent.liteav.state.SharedState;
import com.tencent.ugc.TXVideoEditConstants;

import java.util.ArrayList;
import java.util.List;

public class OverlayRenderer {


    private BeautyFilter beautyFilter;
    private Context context;
    /**
     * Singleton source of the encoder beauty levels, the mask bitmap and the watermark filter
     * bitmap, all read anew on every frame.
     */
    private SharedState effectManager;

    private FrameSize outputSize;

    private WatermarkFilter watermarkFilter;
    private LutFilter lutFilter;

    private ExtraProcessor extraProcessor;

    private FrameListener frameListener;
    /**
     * When true, renderFrame skips the timed subtitles, pasters and animated images.
     */
    private boolean paused;
    /**
     * Last frame and input texture rendered. setPaused(true) replays them so the paused picture is
     * redrawn without timed overlays.
     */
    private VideoFrame lastFrame;
    private int lastTextureId;

    private TransitionFilter transitionFilter;

    /**
     * Rebuilt on every renderFrame and handed to the beauty filter; its entries follow the order
     * of the add calls.
     */
    private ArrayList<BeautyFilter.OverlayLayer> layers;

    private SubtitleManager subtitleManager;

    private PasterManager pasterManager;
    private AnimatedImageManager animatedImageManager;
    private RecognizedSubtitleManager recognizedSubtitleManager;

    public OverlayRenderer(Context context){
        this.context = context;
    }

    public void initProcessors() {
        effectManager = SharedState.getInstance();
        beautyFilter = new BeautyFilter(context, true);
        transitionFilter = new TransitionFilter(context);
        subtitleManager = SubtitleManager.getInstance();
        pasterManager = PasterManager.getInstance();
        animatedImageManager = AnimatedImageManager.getInstance();
        recognizedSubtitleManager = RecognizedSubtitleManager.getInstance();
    }

    public void startProcessors() {
        RecordConfig recordConfig = RecordConfig.getInstance();
        // The watermark filter exists only while recording is not completed; without it,
        // deliverWatermark delivers nothing.
        if(!recordConfig.isCompleted()) {
            watermarkFilter = new WatermarkFilter(false);
            watermarkFilter.init();
        }

        lutFilter = new LutFilter(false);
        lutFilter.init();
    }

    public void stopProcessors() {
        if (watermarkFilter != null) {
            watermarkFilter.release();
            watermarkFilter = null;
        }

        if (lutFilter != null) {
            lutFilter.release();
            lutFilter = null;
        }
    }

    public void releaseBeauty() {
        if (beautyFilter != null) {
            beautyFilter.release();
            beautyFilter = null;
        }
    }

    public void setOutputSize(FrameSize size) {
        outputSize = size;
    }

    public void setExtraProcessor(ExtraProcessor extraProcessor) {
        this.extraProcessor = extraProcessor;
    }

    public void setFrameListener(FrameListener listener) {
        frameListener = listener;
    }

    public void setTransformMatrix(float[] array) {
        if (beautyFilter != null) {
            beautyFilter.setTransformMatrix(array);
        }
    }

    public void setPaused(boolean bPause) {
        paused = bPause;
        if (bPause) {
            // If no frame has been rendered yet, lastFrame is null and renderFrame returns at
            // once.
            // applyRotation swaps lastFrame back to its input size before it is rendered again.
            renderFrame(lastTextureId, lastFrame == null ? null : applyRotation(lastFrame));
        }
    }

    public void renderFrame(int textureId, VideoFrame videoFrame) {
        // Before initProcessors or after releaseBeauty, beautyFilter is null and every frame is
        // dropped without output.
        if (beautyFilter == null || videoFrame == null) {
            return;
        }

        // The managers learn the current frame first, so that later builds can map their
        // rectangles against it.
        animatedImageManager.updateFrame(videoFrame);
        pasterManager.updateFrame(videoFrame);
        subtitleManager.updateFrame(videoFrame);
        layers = new ArrayList<BeautyFilter.OverlayLayer>();

        applyBeautyParams();
        addWatermark();
        applyBeautyMask();

        if (!paused) {
            addSubtitles(videoFrame);
            addPasters(videoFrame);
            addAnimatedImages(videoFrame);
        }
        // Recognized subtitles sit outside the paused check and still show while paused.
        addRecognizedSubtitles(videoFrame);
        // Must follow the overlay steps, because it swaps the frame's width and height in place
        // and every later step sees the rotated size.
        videoFrame = applyRotation(videoFrame);

        beautyFilter.setRotation(videoFrame.getRotation());
        beautyFilter.setOverlayLayers(layers);
        beautyFilter.setMirror(videoFrame.getMirror());

        // Any nonzero flip flag collapses to 4 for processFrame; 0 means no flip.
        int flipFlags = videoFrame.getFlipFlags() == 0 ? 0 : 4;

        int outputTexture = beautyFilter.processFrame(textureId, videoFrame.getWidth(), videoFrame.getHeight(), videoFrame.getRotation(),flipFlags, 0);
        outputTexture = applyTransition(outputTexture, videoFrame);

        if (extraProcessor != null) {
            // 执行预处理
            outputTexture = extraProcessor.preProcess(outputTexture, videoFrame);
        }

        // 执行滤镜
        outputTexture = applyLut(outputTexture, videoFrame);

        if (extraProcessor != null) {
            // 执行后处理
            extraProcessor.postProcess(outputTexture, videoFrame);
        }

        deliverWatermark(outputTexture, videoFrame);
        // lastFrame keeps the size already swapped by applyRotation.
        lastFrame = videoFrame;
        // 保存输入纹理，暂停时用它重新渲染
        lastTextureId = textureId;
    }

    private void addRecognizedSubtitles(VideoFrame videoFrame) {
        if (recognizedSubtitleManager.isEnabled()) {
            List<TXVideoEditConstants.TXSubtitle> subtitles = recognizedSubtitleManager.getSubtitles();
            if (subtitles != null && subtitles.size() != 0) {
                // Frame time divided by 1000 for comparison with subtitle times; for example,
                // 3,500,000 gives 3,500.
                long currentTime = FrameTimeUtils.getFrameTime(videoFrame) / 1000;
                for (TXVideoEditConstants.TXSubtitle subtitle : subtitles) {
                    // The list must be sorted by startTime, because the loop stops at the first
                    // subtitle starting at or after the current time. A subtitle shows when start
                    // < t <= end: with start 1,000 and end 2,000, t = 1,000 is hidden and t =
                    // 2,000 is shown.
                    if (currentTime > subtitle.startTime) {
                        if (!(currentTime > subtitle.startTime && currentTime <= subtitle.endTime)) {
                            continue;
                        }
                        layers.add(createLayer(subtitle.titleImage, subtitle.frame));
                    } else {
                        break;
                    }
                }
            }
        }
    }

    private VideoFrame applyRotation(VideoFrame videoFrame) {
        // For example, 720x1280 at rotation 90 becomes 1280x720, while 0 and 180 keep the size.
        if (videoFrame.getRotation() == 90 || videoFrame.getRotation() == 270) {
            int height = videoFrame.getHeight();
            videoFrame.setHeight(videoFrame.getWidth());
            videoFrame.setWidth(height);
        }
        return videoFrame;
    }

    private int applyLut(int textureId, VideoFrame videoFrame) {
        // Skipped when either dimension is zero. outputSize must already have been set through
        // setOutputSize.
        if (lutFilter != null && videoFrame.getWidth() != 0 && videoFrame.getHeight() != 0) {
            lutFilter.setRenderMode(GlobalConfig.getInstance().renderMode);
            lutFilter.setInputSize(videoFrame.getWidth(), videoFrame.getHeight());
            lutFilter.setOutputSize(outputSize.width, outputSize.height);
            textureId = lutFilter.processTexture(textureId);
        }
        return textureId;
    }

    private int applyTransition(int textureId, VideoFrame videoFrame) {
        if (transitionFilter != null) {
            transitionFilter.setFrame(videoFrame);
            textureId = transitionFilter.process(videoFrame, textureId);
        }
        return textureId;
    }

    private void addAnimatedImages(VideoFrame videoFrame) {
        List<AnimatedImage> animatedImages = animatedImageManager.getImageLayers();
        // Built lazily on first use. If the build yields nothing, for example because the output
        // size is still zero, it is retried on every frame.
        if (animatedImages == null || animatedImages.size() == 0) {
            animatedImageManager.setOutputSize(outputSize);
            animatedImageManager.buildImages(videoFrame);
            animatedImages = animatedImageManager.getImageLayers();
        }

        for (AnimatedImage image : animatedImages) {
            long currentTime = videoFrame.getTimestamp() / 1000;
            // Shown when start < t <= end, so unlike pasters and subtitles the start instant
            // itself is excluded.
            if (currentTime <= image.startTime || currentTime > image.endTime) {
                continue;
            }

            // Decoded from its path on every frame in range; files that fail to decode are
            // skipped.
            Bitmap bitmap = BitmapFactory.decodeFile(image.path);
            if (bitmap == null) {
                continue;
            }

            // A scale of 0 means the decoded bitmap is used as is.
            if (image.scale == 0.0f) {
                layers.add(createLayer(bitmap, image.frame));
            } else {
                Bitmap scaledBitmap = BitmapScaler.scale(image.scale, bitmap);
                layers.add(createLayer(scaledBitmap, image.frame));
            }
        }
    }

    private void addPasters(VideoFrame videoFrame) {
        List<TXVideoEditConstants.TXPaster> pasters = pasterManager.getPasterLayers();
        if (pasters == null || pasters.size() == 0) {
            pasterManager.setOutputSize(outputSize);
            pasterManager.buildPasters(videoFrame);
            pasters = pasterManager.getPasterLayers();
        }

        for (TXVideoEditConstants.TXPaster paster : pasters) {
            long currentTime = videoFrame.getTimestamp() / 1000;
            // Both ends are inclusive: with start 2,000 and end 4,000, both 2,000 and 4,000 show.
            if (currentTime < paster.startTime || currentTime > paster.endTime) {
                continue;
            }
            layers.add(createLayer(paster.pasterImage, paster.frame));
        }
    }

    private void addSubtitles(VideoFrame videoFrame) {
        List<TXVideoEditConstants.TXSubtitle> subtitles = subtitleManager.getSubtitleLayers();
        // Same lazy build as for pasters: it runs only when no layers exist yet.
        if (subtitles == null || subtitles.size() == 0 ) {
            subtitleManager.setOutputSize(outputSize);
            subtitleManager.buildSubtitles(videoFrame);
            subtitles = subtitleManager.getSubtitleLayers();
        }

        for (TXVideoEditConstants.TXSubtitle subtitle : subtitles) {
            long currentTime = videoFrame.getTimestamp() / 1000;
            // Same inclusive range as pasters.
            if (currentTime < subtitle.startTime || currentTime > subtitle.endTime) {
                continue;
            }
            layers.add(createLayer(subtitle.titleImage, subtitle.frame));
        }
    }

    private void deliverWatermark(int textureId, VideoFrame videoFrame) {
        if (frameListener != null) {
            RecordConfig recordConfig = RecordConfig.getInstance();
            if (!recordConfig.isCompleted()) {
                long timestamp = videoFrame.getTimestamp();
                // Frames before the record start time are withheld unless ignoreStartTime is set.
                if (GlobalConfig.getInstance().ignoreStartTime || timestamp >= recordConfig.getStartTime()) {
                    int frameCount = recordConfig.getFrameCount();
                    long interval = recordConfig.getInterval();
                    FrameSize size = recordConfig.getSize();
                    if (watermarkFilter != null) {
                        watermarkFilter.setInputSize(videoFrame.getWidth(), videoFrame.getHeight());
                        watermarkFilter.setOutputSize(size.width, size.height);
                        // The watermark is drawn at the recording size, then read back as a bitmap
                        // and passed to the listener with the configured frame count and interval.
                        textureId = watermarkFilter.drawFrame(textureId);
                        Bitmap bitmap = BitmapUtils.fromTexture(textureId, size.width, size.height);
                        frameListener.onFrame(frameCount, interval, bitmap);
                    }
                }
            }
        }
    }

    private void applyBeautyParams() {
        EffectParams effectParams = effectManager.getEncoder();
        // Levels keep their previous values when encoder params are absent or invalid.
        if (effectParams == null || !effectParams.isValid()) return;

        beautyFilter.setBeautyLevel(effectParams.beautyLevel);
        beautyFilter.setWhitenessLevel(effectParams.whitenessLevel);
    }

    private void applyBeautyMask() {
        BeautyMask maskView = effectManager.getRenderer();
        // Without a mask source, the beauty filter keeps whatever mask it had before.
        if (maskView == null) {
            return;
        }
        Bitmap bitmap = maskView.getBitmap();
        beautyFilter.setMaskImage(bitmap);
    }

    private void addWatermark() {
        Filter filter = effectManager.getFilter();
        if (filter != null) {
            Bitmap waterBitmap = filter.getBitmap();
            TXVideoEditConstants.TXRect rect = filter.getRect();
            layers.add(createLayer(waterBitmap, rect));
        }
    }

    /**
     * Pairs a bitmap with the rectangle's x, y and width; rect must be non-null.
     */
    private BeautyFilter.OverlayLayer createLayer(Bitmap bitmap, TXVideoEditConstants.TXRect rect) {
        BeautyFilter.OverlayLayer layer = new BeautyFilter.OverlayLayer();
        layer.bitmap = bitmap;
        layer.x = rect.x;
        layer.y = rect.y;
        layer.width = rect.width;
        return layer;
    }
}
