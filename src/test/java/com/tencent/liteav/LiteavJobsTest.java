/*
 * Tests video-editing helpers through their public calls under Robolectric. It covers a singleton
 * undo history, a shared state that recycles bitmaps on reset, subtitle scaling and timing, a
 * media reader paced by audio, and a two-source frame combiner. The singletons live for the whole
 * process, so the tests clear or reset them before use or release them at the end.
 */
package com.tencent.liteav;

import android.graphics.Bitmap;

import com.tencent.liteav.model.BeautyMask;
import com.tencent.liteav.model.EffectParams;
import com.tencent.liteav.model.Filter;
import com.tencent.liteav.model.FrameItem;
import com.tencent.liteav.model.FrameSize;
import com.tencent.liteav.model.VideoFrame;
import com.tencent.liteav.overlay.OverlayRenderer;
import com.tencent.liteav.overlay.SubtitleManager;
import com.tencent.liteav.reader.FrameCombiner;
import com.tencent.liteav.reader.MediaReader;
import com.tencent.liteav.reader.ReaderCallbacks;
import com.tencent.liteav.reader.listener.CombineListener;
import com.tencent.liteav.state.HistoryStack;
import com.tencent.liteav.state.SharedState;
import com.tencent.ugc.TXVideoEditConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The video-editing classes under com.tencent.liteav, driven through their public calls (nothing in the app reaches them). */
@RunWith(RobolectricTestRunner.class)
public class LiteavJobsTest {

    /**
     * A 4x4 bitmap, enough to check recycling and identity without real image data.
     */
    private static Bitmap bitmap() {
        return Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void historyStackPushesPopsAndClears() {
        HistoryStack history = HistoryStack.getInstance();
        // Clears history left by earlier tests; the pop that follows on the empty stack must not
        // throw.
        history.clear();
        history.pop();
        FrameItem a = new FrameItem();
        FrameItem b = new FrameItem();
        history.push(a);
        history.push(b);
        // The newest push is current, and getHistory lists pushes oldest first.
        assertSame(b, history.getCurrent());
        assertEquals(Arrays.asList(a, b), history.getHistory());
        history.pop();
        assertEquals(Collections.singletonList(a), history.getHistory());
        assertSame(a, history.getCurrent());
        history.clear();
        assertTrue(history.getHistory().isEmpty());
        assertNull(history.getCurrent());
    }

    @Test
    public void sharedStateResetReleasesAndClears() {
        SharedState state = SharedState.getInstance();
        Bitmap watermark = bitmap();
        Bitmap mask = bitmap();
        // Gives reset two bitmaps to recycle, one through the filter and one through the renderer.
        state.setFilter(new Filter(watermark, new TXVideoEditConstants.TXRect()));
        state.setRenderer(new BeautyMask(mask));
        state.setEncoder(new EffectParams());
        // ratio is a public field, and reset is expected to set it back to 1.0.
        state.ratio = 0.5f;
        state.reset();
        assertTrue(watermark.isRecycled() && mask.isRecycled());
        assertNull(state.getFilter());
        assertNull(state.getRenderer());
        assertNull(state.getEncoder());
        assertEquals(1.0f, state.ratio, 0f);
    }

    @Test
    public void subtitlesAreBuiltOntoTheOutputFrameAndReleasedOnce() {
        SubtitleManager manager = SubtitleManager.getInstance();
        TXVideoEditConstants.TXSubtitle subtitle = new TXVideoEditConstants.TXSubtitle();
        subtitle.titleImage = bitmap();
        subtitle.frame = new TXVideoEditConstants.TXRect();
        subtitle.frame.x = 100;
        subtitle.frame.y = 200;
        subtitle.frame.width = 300;
        subtitle.startTime = 1000;
        subtitle.endTime = 2000;
        List<TXVideoEditConstants.TXSubtitle> subtitles = new ArrayList<>(Collections.singletonList(subtitle));

        manager.setSubtitles(subtitles);
        // Subtitles set before any frame size is known build no layers.
        assertTrue("no frame yet: nothing built", manager.getSubtitleLayers().isEmpty());

        VideoFrame frame = new VideoFrame();
        frame.setWidth(720);
        frame.setHeight(1280);
        FrameSize output = new FrameSize();
        output.width = 360;
        output.height = 640;
        // setSubtitles runs again only after both the 720x1280 frame and the 360x640 output are
        // set. The layers are then scaled by 360/720 = 0.5: x 100 gives 50, y 200 gives 100 and
        // width 300 gives 150, while the times stay unchanged.
        manager.updateFrame(frame);
        manager.setOutputSize(output);
        manager.setSubtitles(subtitles);
        assertEquals(1, manager.getSubtitleLayers().size());
        TXVideoEditConstants.TXSubtitle layer = manager.getSubtitleLayers().get(0);
        assertEquals(50f, layer.frame.x, 0f);
        assertEquals(100f, layer.frame.y, 0f);
        assertEquals(150f, layer.frame.width, 0f);
        assertEquals(1000, layer.startTime);
        assertEquals(2000, layer.endTime);
        Bitmap image = subtitle.titleImage;
        // The layer shares the caller's bitmap rather than holding a copy, so release recycling it
        // matters to the caller.
        assertSame(image, layer.titleImage);
        manager.buildSubtitles(frame); // the render thread's build after setSubtitles's: still one set
        assertEquals(1, manager.getSubtitleLayers().size());

        // release recycles the shared bitmap and empties both the layers and the caller's own list
        // that was passed to setSubtitles.
        manager.release();
        assertTrue(image.isRecycled());
        assertTrue(manager.getSubtitleLayers().isEmpty());
        assertTrue(subtitles.isEmpty());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void overlayRendererShowsSubtitlesByFrameTimeAndNoneWhenPaused() throws Exception {
        // Resets shared state, so a leftover ratio or filter from another test cannot change the
        // render.
        SharedState.getInstance().reset();
        TXVideoEditConstants.TXSubtitle subtitle = new TXVideoEditConstants.TXSubtitle();
        subtitle.titleImage = bitmap();
        subtitle.frame = new TXVideoEditConstants.TXRect();
        subtitle.startTime = 1000;
        subtitle.endTime = 2000;
        SubtitleManager.getInstance().setSubtitles(new ArrayList<>(Collections.singletonList(subtitle)));
        OverlayRenderer renderer = new OverlayRenderer(RuntimeEnvironment.getApplication());
        renderer.initProcessors();
        FrameSize output = new FrameSize();
        output.width = 360;
        output.height = 640;
        renderer.setOutputSize(output);
        // layers has no getter, so reflection reads how many subtitle layers the last frame drew.
        Field layers = OverlayRenderer.class.getDeclaredField("layers");
        layers.setAccessible(true);

        // Frame times are in microseconds and subtitle times in milliseconds. 500000 us is 500 ms,
        // before the 1000 ms start; 1000 ms and 2000 ms are both shown, so both ends count; 2500
        // ms is past the end.
        long[] times = {500_000, 1_000_000, 1_500_000, 2_000_000, 2_500_000};
        int[] shown = {0, 1, 1, 1, 0};
        for (int i = 0; i < times.length; i++) {
            VideoFrame frame = new VideoFrame();
            frame.setWidth(720);
            frame.setHeight(1280);
            frame.getBufferInfo().presentationTimeUs = times[i];
            renderer.renderFrame(1, frame);
            assertEquals("at " + times[i], shown[i], ((List<Object>) layers.get(renderer)).size());
        }
        // Pausing empties the drawn layers at once, without rendering another frame.
        renderer.setPaused(true);
        assertTrue(((List<Object>) layers.get(renderer)).isEmpty());
        // Releases the singleton so later tests start without this subtitle.
        SubtitleManager.getInstance().release();
    }

    /** Plays the stand-in clip; the end listener stops the reader, as FrameCombiner's does. */
    @Test
    public void mediaReaderPacesVideoByAudioAndStopsAtTheEnd() throws Exception {
        final MediaReader reader = new MediaReader();
        // -1 marks that no audio frame has arrived yet, which lets the first video frames through
        // the pacing check.
        final long[] audioClock = {-1};
        final List<Long> video = new ArrayList<>();
        final int[] audioFrames = {0};
        final int[] ends = {0};
        // open returns 0 on success.
        assertEquals(0, reader.open("clip.mp4"));
        reader.setVideoQueue(new ArrayBlockingQueue<VideoFrame>(10));
        reader.setAudioQueue(new ArrayBlockingQueue<VideoFrame>(10));
        reader.setFrameListener(new ReaderCallbacks.FrameListener() {
            @Override
            public void onVideoFrame(VideoFrame frame) {
                // Once audio has started, no video frame's sample time may pass the latest audio
                // time.
                assertTrue("video ahead of audio", audioClock[0] == -1 || frame.getSampleTime() <= audioClock[0]);
                video.add(frame.getSampleTime());
            }

            @Override
            public void onAudioFrame(VideoFrame frame) {
                audioClock[0] = frame.getSampleTime();
                audioFrames[0]++;
            }
        });
        reader.setEndListener(new ReaderCallbacks.PlaybackEndListener() {
            @Override
            public void onPlaybackEnd() {
                ends[0]++;
                // Stopping inside the end callback keeps later decodeNext calls from decoding or
                // reporting the end again.
                reader.stop();
            }
        });
        reader.start();
        // 200 calls are more than the clip holds, so decoding runs past its end.
        for (int i = 0; i < 200; i++) {
            reader.decodeNext();
        }
        assertEquals("the end is reported once and nothing is decoded after it", 1, ends[0]);
        // The clip yields 31 audio frames and at least 29 video frames. The second video frame
        // sits at 33333 us, one frame step at 30 frames per second.
        assertEquals(31, audioFrames[0]);
        assertTrue(video.size() >= 29);
        assertEquals(Long.valueOf(33333), video.get(1));
    }

    @Test
    public void frameCombinerTakesTheLargerAudioSampleRate() {
        FrameCombiner combiner = new FrameCombiner();
        // With two sources, the combiner reports a 44100 Hz sample rate.
        combiner.setSourcePaths(Arrays.asList("first.mp4", "second.mp4"));
        assertEquals(44100, combiner.getSampleRate());
        // A single source is rejected with -1.
        assertEquals(-1, combiner.setSourcePaths(Collections.singletonList("first.mp4")));
    }

    @Test
    public void frameCombinerPairsTheTwoReadersFramesUntilTheEnd() throws Exception {
        FrameCombiner combiner = new FrameCombiner();
        final List<long[]> videoPairs = Collections.synchronizedList(new ArrayList<long[]>());
        final int[] audioPairs = {0};
        final VideoFrame[] end = new VideoFrame[1];
        // The latch lets the test thread wait for stopFrame, which arrives after start has
        // returned.
        final CountDownLatch stopped = new CountDownLatch(1);
        combiner.setSourcePaths(Arrays.asList("first.mp4", "second.mp4"));
        combiner.setCombineListener(new CombineListener() {
            @Override
            public void combineFrames(VideoFrame frame1, VideoFrame frame2) {
                videoPairs.add(new long[]{frame1.getPts(), frame2.getPts()});
            }

            @Override
            public void combineAudioFrames(VideoFrame frame1, VideoFrame frame2) {
                audioPairs[0]++;
            }

            @Override
            public void stopFrame(VideoFrame frame) {
                end[0] = frame;
                stopped.countDown();
            }
        });
        combiner.start();
        assertTrue(stopped.await(10, TimeUnit.SECONDS));
        // Cancels the combiner after the end, before the checks run.
        combiner.cancel();
        // The frame passed to stopFrame must carry the flag value 4.
        assertEquals(4, end[0].getFlags());
        assertTrue(audioPairs[0] > 0);
        assertTrue(videoPairs.size() > 0);
        long last = -1;
        for (long[] pair : videoPairs) {
            // Each pair shares one pts and the pts strictly rises, so the two readers advance in
            // step with no repeated frames.
            assertEquals(pair[0], pair[1]);
            assertTrue(pair[0] > last);
            last = pair[0];
        }
    }
}
