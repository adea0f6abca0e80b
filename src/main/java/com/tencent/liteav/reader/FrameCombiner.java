/*
 * Merges two media sources frame by frame: the first path is read by videoReader and the second by
 * audioReader, and each reader fills its own pair of bounded video and audio queues through a
 * FrameListener. start attaches the queues and listeners, then launches DecodeThread, which
 * advances both readers in turn, and CombineThread, which pairs the heads of the two video queues
 * by timestamp and the heads of the two audio queues in arrival order, passing each pair to the
 * CombineListener. An end-of-stream frame from either side, caught by checkStopFrame, raises
 * exiting and stopped, empties all four queues and reports stopFrame. cancel forces both threads
 * to end and waits for them a bounded time.
 */
package com.tencent.liteav.reader;

import android.annotation.TargetApi;
import android.graphics.SurfaceTexture;
import android.media.MediaFormat;

import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.liteav.model.VideoFrame;
import com.tencent.liteav.output.listener.OutputListener;
import com.tencent.liteav.reader.listener.CombineListener;
import com.tencent.liteav.reader.ReaderCallbacks.FrameListener;
import com.tencent.liteav.reader.ReaderCallbacks.PlaybackEndListener;

import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * Only release comes from OutputListener; all other work runs on the two threads created by start
 * and on whatever thread calls the FrameListener callbacks.
 */
@TargetApi(16)
public class FrameCombiner implements OutputListener {
    private String                             tag              = FrameCombiner.class.getSimpleName();
    /**
     * Reads the first source path; its frames land in videoQueue1 and audioQueue1 once start
     * attaches those queues.
     */
    private MediaReader                        videoReader;
    /**
     * Reads the second source path, both its video and its audio, into videoQueue2 and
     * audioQueue2; the field name does not limit it to audio.
     */
    private MediaReader                        audioReader;
    /**
     * Each of the four queues holds at most 10 frames; put blocks the caller of a listener while a
     * queue is full, so decoding cannot run far ahead of CombineThread.
     */
    private ArrayBlockingQueue<VideoFrame>     videoQueue1;
    /**
     * Holds audio frames even though the element type is VideoFrame; the same frame class carries
     * both kinds of sample here.
     */
    private ArrayBlockingQueue<VideoFrame>     audioQueue1;
    private ArrayBlockingQueue<VideoFrame>     videoQueue2;
    private ArrayBlockingQueue<VideoFrame>     audioQueue2;
    private ArrayBlockingQueue<VideoFrame>     pendingQueue;
    /**
     * May stay null; paired frames are then still taken off the queues and dropped, so the queues
     * keep draining.
     */
    private CombineListener                    combineListener;

    /**
     * Ends the CombineThread loop; set by cancel and checkStopFrame, cleared again by start.
     */
    private volatile boolean                   exiting      = false;
    /**
     * Ends the DecodeThread loop; set by stopListener, checkStopFrame and cancel, cleared by
     * start.
     */
    private volatile boolean                   stopped;
    /**
     * Set only by cancel; it ends both thread loops and makes all four listener callbacks ignore
     * incoming frames.
     */
    private volatile boolean                   cancelled;
    /**
     * frameRate1 and frameRate2 are filled by isSameFrameRate from each reader's built format and
     * stay 0 when that format has no frame rate; combineVideoFrames compares them to decide which
     * queue may drop frames.
     */
    private int                                frameRate1;
    private int                                frameRate2;
    private boolean                            sameFrameRate;

    /**
     * A new DecodeThread and CombineThread are created on every start; cancel joins whichever ones
     * were last created.
     */
    private DecodeThread                       decodeThread;

    private CombineThread                      combineThread;

    /**
     * Shared end listener for both readers: either source finishing stops both readers and the
     * decode loop, while CombineThread keeps running until it meets an end-of-stream frame or
     * cancel.
     */
    private PlaybackEndListener                stopListener = new PlaybackEndListener() {
                                                                @Override
                                                                public void onPlaybackEnd() {
                                                                    stopped = true;
                                                                    videoReader.stop();
                                                                    audioReader.stop();
                                                                    TXCLog.e(tag,
                                                                            "==TXCombineReader onStop===");
                                                                }
                                                            };

    /**
     * Listener for the first reader. Each callback pauses 10 ms once its queue holds more than 3
     * frames and then puts the frame anyway, blocking only if all 10 slots are taken.
     */
    private FrameListener                      videoInputListener1          = new FrameListener() {
                                                                                @Override
                                                                                public void onVideoFrame(
                                                                                        VideoFrame frame) {
                                                                                    if (!cancelled) {
                                                                                        // A single 10 ms pause, not a wait loop: at size 4
                                                                                        // the thread sleeps once, then puts, which may still
                                                                                        // block if CombineThread has not taken anything.
                                                                                        if (videoQueue1
                                                                                                .size() > 3) {
                                                                                            try {
                                                                                                Thread.sleep(10);
                                                                                            } catch (InterruptedException e) {
                                                                                                e.printStackTrace();
                                                                                            }
                                                                                        }

                                                                                        TXCLog
                                                                                                .i(tag,
                                                                                                        "Video1 frame put one:"
                                                                                                                + frame.getPts()
                                                                                                                + ",VideoBlockingQueue size:"
                                                                                                                + videoQueue1
                                                                                                                        .size());
                                                                                        // If the put is interrupted the frame is only logged
                                                                                        // and never queued.
                                                                                        try {
                                                                                            videoQueue1
                                                                                                    .put(frame);
                                                                                        } catch (InterruptedException e) {
                                                                                            e.printStackTrace();
                                                                                        }

                                                                                        // CombineThread stops at an empty videoQueue2
                                                                                        // without looking past the head of videoQueue1, so
                                                                                        // an end frame queued behind other frames here would
                                                                                        // never be reached; it is checked right after
                                                                                        // insertion instead, in this callback only when a
                                                                                        // CombineListener is set.
                                                                                        if (videoQueue2
                                                                                                .isEmpty()
                                                                                                && combineListener != null) {
                                                                                            checkStopFrame(frame);
                                                                                        }
                                                                                    } 
                                                                                }

                                                                                // Same pacing and put as the video callback, for the
                                                                                // first source's audio into audioQueue1.
                                                                                @Override
                                                                                public void onAudioFrame(
                                                                                        VideoFrame frame) {
                                                                                    if (!cancelled) {
                                                                                        if (audioQueue1
                                                                                                .size() > 3) {
                                                                                            try {
                                                                                                Thread.sleep(10);
                                                                                            } catch (InterruptedException e) {
                                                                                                e.printStackTrace();
                                                                                            }
                                                                                        }

                                                                                        TXCLog
                                                                                                .i(tag,
                                                                                                        "Audio1 frame put one:"
                                                                                                                + frame.getPts()
                                                                                                                + ", flag = "
                                                                                                                + frame.getFlags()
                                                                                                                + ", AudioBlockingQueue size:"
                                                                                                                + audioQueue1
                                                                                                                        .size());
                                                                                        try {
                                                                                            audioQueue1
                                                                                                    .put(frame);
                                                                                        } catch (InterruptedException e) {
                                                                                            e.printStackTrace();
                                                                                        }
                                                                                        // combineAudioFrames examines only queue heads and
                                                                                        // does nothing more while audioQueue2 is empty, so
                                                                                        // an end frame arriving here in that case is checked
                                                                                        // at once.
                                                                                        if (audioQueue2
                                                                                                .isEmpty()) {
                                                                                            checkStopFrame(frame);
                                                                                        }
                                                                                    } 
                                                                                }
                                                                            };

    /**
     * Listener for the second reader, mirroring the first one with videoQueue2 and audioQueue2.
     */
    private FrameListener                      videoInputListener2          = new FrameListener() {
                                                                                @Override
                                                                                public void onVideoFrame(
                                                                                        VideoFrame frame) {
                                                                                    if (!cancelled) {

                                                                                        if (videoQueue2
                                                                                                .size() > 3) {
                                                                                            try {
                                                                                                Thread.sleep(10);
                                                                                            } catch (InterruptedException e) {
                                                                                                e.printStackTrace();
                                                                                            }
                                                                                        }

                                                                                        TXCLog
                                                                                                .i(tag,
                                                                                                        "Video2 frame put one:"
                                                                                                                + frame.getPts()
                                                                                                                + ", flag = "
                                                                                                                + frame.getFlags()
                                                                                                                + ",VideoBlockingQueue2 size:"
                                                                                                                + videoQueue2
                                                                                                                        .size());
                                                                                        try {
                                                                                            videoQueue2
                                                                                                    .put(frame);
                                                                                        } catch (InterruptedException e) {
                                                                                            e.printStackTrace();
                                                                                        }

                                                                                        // combineVideoFrames returns on an empty videoQueue1
                                                                                        // before it peeks videoQueue2, so the second
                                                                                        // source's end frame is checked here while the first
                                                                                        // source has nothing queued.
                                                                                        if (videoQueue1
                                                                                                .isEmpty()) {
                                                                                            checkStopFrame(frame);
                                                                                        }
                                                                                    } 
                                                                                }

                                                                                @Override
                                                                                public void onAudioFrame(
                                                                                        VideoFrame frame) {
                                                                                    if (!cancelled) {

                                                                                        if (audioQueue2
                                                                                                .size() > 3) {
                                                                                            try {
                                                                                                Thread.sleep(10);
                                                                                            } catch (InterruptedException e) {
                                                                                                e.printStackTrace();
                                                                                            }
                                                                                        }

                                                                                        TXCLog
                                                                                                .i(tag,
                                                                                                        "Audio2 frame put one:"
                                                                                                                + frame.getPts()
                                                                                                                + ", flag = "
                                                                                                                + frame.getFlags()
                                                                                                                + ",AudioBlockingQueue2 size:"
                                                                                                                + audioQueue2
                                                                                                                        .size());
                                                                                        try {
                                                                                            audioQueue2
                                                                                                    .put(frame);
                                                                                        } catch (InterruptedException e) {
                                                                                            e.printStackTrace();
                                                                                        }

                                                                                        // combineAudioFrames never looks at audioQueue2
                                                                                        // while audioQueue1 is empty, so the second source's
                                                                                        // end frame is checked here in that case.
                                                                                        if (audioQueue1
                                                                                                .isEmpty()) {
                                                                                            checkStopFrame(frame);
                                                                                        }
                                                                                    } 
                                                                                }
                                                                            };

    /**
     * Only creates the readers and queues; no source is opened until setSourcePaths and no thread
     * runs until start.
     */
    public FrameCombiner() {
        videoReader = new MediaReader();
        audioReader = new MediaReader();

        videoQueue1 = new ArrayBlockingQueue<VideoFrame>(10);
        audioQueue1 = new ArrayBlockingQueue<VideoFrame>(10);

        videoQueue2 = new ArrayBlockingQueue<VideoFrame>(10);
        audioQueue2 = new ArrayBlockingQueue<VideoFrame>(10);

        pendingQueue = new ArrayBlockingQueue<VideoFrame>(50);
    }

    /**
     * Opens the first two paths, the first in videoReader and the second in audioReader, ignoring
     * any later entries. Returns -1 without opening anything when the list is null or has fewer
     * than two entries (one path gives -1), otherwise 0 once both open calls return.
     */
    public int setSourcePaths(List<String> paths) {
        int ret = -1;
        if (paths != null && paths.size() >= 2) {
            videoReader.open(paths.get(0));
            audioReader.open(paths.get(1));
            ret = 0;
        }

        return ret;
    }

    /**
     * Synchronized with start, so a restart cannot interleave with the teardown. Raising all three
     * flags makes both thread loops exit at their next check and makes the listeners drop frames.
     */
    public synchronized void cancel() {
        exiting = true;
        stopped = true;
        cancelled = true;
        TXCLog.e(tag, "===========cancel==========");
        if (decodeThread != null) {
            // Up to three rounds, each joining DecodeThread and then CombineThread for at most 500
            // ms apiece, so cancel waits about 3 s at worst; the loop ends early once DecodeThread
            // is found dead or CombineThread is missing or dead.
            for (int i = 0; i < 3; i++) {
                if (decodeThread.isAlive()) {
                    try {
                        decodeThread.join(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    break;
                }
                if (combineThread != null && combineThread.isAlive()) {
                    try {
                        combineThread.join(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    break;
                }
            }

        }
        // Clearing after the joins drops undelivered frames and frees slots, so a listener blocked
        // in put can return.
        videoQueue1.clear();
        audioQueue1.clear();
        videoQueue2.clear();
        audioQueue2.clear();

        // Both readers are stopped last, after the threads have had their chance to leave
        // decodeNext.
        videoReader.stop();
        audioReader.stop();
    }

    /**
     * The first texture goes to the reader of the first source.
     */
    public void setFirstTexture(SurfaceTexture surfaceTexture) {
        videoReader.setSurfaceTexture(surfaceTexture);
    }

    /**
     * The second texture goes to audioReader, which reads the second source's video as well.
     */
    public void setSecondTexture(SurfaceTexture surfaceTexture) {
        audioReader.setSurfaceTexture(surfaceTexture);
    }

    /**
     * Returns the larger of the two sources' sample rates, each taken as 48000 when its format
     * lacks the key; for example 44100 and 48000 give 48000, and a missing rate with 32000 also
     * gives 48000.
     */
    public int getSampleRate() {
        int rate1 = 48000;
        int rate2 = 48000;
        MediaFormat format1 = videoReader.getAudioFormat();
        MediaFormat format2 = audioReader.getAudioFormat();
        // The containsKey guard keeps the default instead of reading a key the format does not
        // have.
        if (format1.containsKey(MediaFormat.KEY_SAMPLE_RATE)) {
            rate1 = format1.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        }
        if (format2.containsKey(MediaFormat.KEY_SAMPLE_RATE)) {
            rate2 = format2.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        }

        int sampleRate = 0;
        // On a tie rate1 is chosen, which is the same value.
        if (rate1 >= rate2) {
            sampleRate = rate1;
        } else {
            sampleRate = rate2;
        }

        return sampleRate;
    }

    public MediaFormat getFirstFormat() {
        return videoReader.getVideoFormat();
    }

    public MediaFormat getSecondFormat() {
        return audioReader.getVideoFormat();
    }

    /**
     * Output format built by the first reader; the second reader's built format is read only in
     * isSameFrameRate.
     */
    public MediaFormat getFirstOutputFormat() {
        return videoReader.buildMediaFormat();
    }

    /**
     * Clearing the three flags first keeps a previous cancel or end of stream from ending the new
     * threads on their first check.
     */
    public synchronized void start() {
        exiting = false;
        stopped = false;
        cancelled = false;
        // Each reader gets its queues before its start call, and its end and frame listeners right
        // after it; both threads are launched only once both readers are set up.
        videoReader.setVideoQueue(videoQueue1);
        videoReader.setAudioQueue(audioQueue1);
        videoReader.start();
        videoReader.setEndListener(stopListener);
        videoReader.setFrameListener(videoInputListener1);

        audioReader.setVideoQueue(videoQueue2);
        audioReader.setAudioQueue(audioQueue2);
        audioReader.start();
        audioReader.setEndListener(stopListener);
        audioReader.setFrameListener(videoInputListener2);

        // Besides the returned flag, this call fills frameRate1 and frameRate2, which
        // combineVideoFrames reads on every pass.
        sameFrameRate = isSameFrameRate();

        decodeThread = new DecodeThread();
        decodeThread.start();

        combineThread = new CombineThread();
        combineThread.start();
    }

    /**
     * Reads the frame rate from each reader's built format; a missing key leaves the previous
     * field value, 0 on first use, so two formats without a rate compare equal, while 30 and 25
     * give false.
     */
    public boolean isSameFrameRate() {
        MediaFormat format1 = videoReader.buildMediaFormat();
        MediaFormat format2 = audioReader.buildMediaFormat();
        if (format1.containsKey(MediaFormat.KEY_FRAME_RATE)) {
            frameRate1 = format1.getInteger(MediaFormat.KEY_FRAME_RATE);
        }

        if (format2.containsKey(MediaFormat.KEY_FRAME_RATE)) {
            frameRate2 = format2.getInteger(MediaFormat.KEY_FRAME_RATE);
        }
        return frameRate1 == frameRate2;
    }

    public void setCombineListener(CombineListener listener) {
        combineListener = listener;
    }

    /**
     * Flushes both readers; combineVideoFrames also flushes a reader each time it discards one of
     * that reader's frames.
     */
    @Override
    public void release() {
        videoReader.flush();
        audioReader.flush();
    }

    /**
     * One thread drives both readers, one decodeNext each per pass, so the sources advance in
     * step; decoded frames reach the queues through the FrameListener callbacks.
     */
    class DecodeThread extends Thread {

        @Override
        public void run() {
            setName("DecodeThread");
            try {
                TXCLog.i(tag, "===DecodeThread Start===");
                // Rechecked only between passes, so a pass that has begun finishes both decodeNext
                // calls.
                while (!stopped && !cancelled) {
                    videoReader.decodeNext();
                    audioReader.decodeNext();
                }
                TXCLog.i(tag, "===DecodeThread Exit===");
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Each pass tries one video pair and one audio pair; both return at once when a queue lacks
     * frames, so the loop keeps polling until exiting or cancelled is raised.
     */
    class CombineThread extends Thread {

        @Override
        public void run() {
            setName("CombineThread");
            TXCLog.i(tag, "===CombineThread Start===");
            while (!exiting && !cancelled) {

                try {
                    processVideo();
                    combineAudioFrames();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
            TXCLog.i(tag, "===CombineThread Exit===");
        }

    }

    private void processVideo() throws InterruptedException {
        // Audio pairing runs after this on the same pass, so video and audio pairs alternate at
        // most one each per pass.
        combineVideoFrames();
    }

    /**
     * 按时间戳对齐并合成两路视频帧
     * 
     * @throws InterruptedException
     */
    private void combineVideoFrames() throws InterruptedException {
        VideoFrame frame1;
        // Both video heads must be present; if either queue is empty the method returns and
        // CombineThread retries on its next pass. Each head is checked for end of stream before
        // any pairing, and an end frame ends the pass.
        if (!videoQueue1.isEmpty() || !videoQueue2.isEmpty()) {
            frame1 = videoQueue1.peek();
            if (frame1 != null) {
                if (checkStopFrame(frame1)) {
                    return;
                }
            } else {
                return;
            }
            VideoFrame frame2 = videoQueue2.peek();

            if (frame2 != null) {
                if (checkStopFrame(frame2)) {
                    return;
                }
            } else {
                return;
            }

            // The source with the higher or equal frame rate has surplus frames, so when its head
            // is earlier than the other head, that head is dropped and the pass ends. Example: fps
            // 30 and 15, pts1 33 ms and pts2 66 ms, queue1's head is removed; when pts1 reaches 66
            // ms both are taken. The lower-rate side is never dropped, so a later head on the
            // higher-rate side is paired as is.
            if (frameRate1 >= frameRate2) {
                if (frame1.getPts() < frame2.getPts()) {
                    TXCLog.i(tag, "combineDiffFPSVideoFrame, mFps1 >= mFps2" + frameRate1 + ", "
                           + frameRate2 + ", pts1 < pts2 "
                            +frame1.getPts()+ ", "
                            + frame2.getPts() + ", remove queue1 frame");
                    videoQueue1.remove();
                    // The first reader is flushed each time one of its frames is discarded, the
                    // same call release makes.
                    videoReader.flush();
                    return;
                }
            } else {
                // With the second source at the higher rate the rule is reversed: the second head
                // is dropped while it is later than the first.
                if (frame1.getPts() > frame2.getPts()) {
                    TXCLog.i(tag, "combineDiffFPSVideoFrame, mFps1 < mFps2" + frameRate1 + ", "
                            + frameRate2 + ", pts1 > pts2 "
                             +frame1.getPts()+ ", "
                             + frame2.getPts() + ", remove queue2 frame");
                    videoQueue2.remove();
                    audioReader.flush();
                    return;
                }
            }

            // Taken only after both peeks found a head and neither was an end frame or had to be
            // dropped.
            frame1 = videoQueue1.poll();
            frame2 = videoQueue2.poll();
            if (frame1 == null || frame2 == null) {
                return;
            }

            TXCLog.i(tag, "combineDiffFPSVideoFrame, ===combineVideoFrame===" + "take one" + " size1:"
                    + videoQueue1.size() + ",size2:" + videoQueue2.size()
                    + ", frame1 pts = " + frame1.getPts()
                    + ", frame2 pts = " + frame2.getPts());
            // The pair is always passed as first source then second source; with no listener it is
            // discarded.
            if (combineListener != null) {
                combineListener.combineFrames(frame1, frame2);
            }
        }
    }

    /**
     * Called from the listener callbacks and from CombineThread. For an end frame it raises
     * exiting and stopped so both loops wind down, empties all four queues, discarding pending
     * frames of both sources, and hands that frame to stopFrame; true tells callers to abandon the
     * current pass. It leaves cancelled false, so the listeners keep accepting frames afterwards.
     */
    private boolean checkStopFrame(VideoFrame frame1) {
        // flag 4 marks the end of a stream
        if (frame1.getFlags() == 4) {
            exiting = true;
            stopped = true;
            videoQueue1.clear();
            audioQueue1.clear();
            videoQueue2.clear();
            audioQueue2.clear();
            TXCLog.i(tag, "===combineVideoFrame1===" + " stop");
            if (combineListener != null) {
                VideoFrame frame = frame1;
                combineListener.stopFrame(frame);
            }
            return true;
        }

        return false;
    }

    /**
     * Pairs audio frames by queue order alone, with no timestamp check: one frame from each queue
     * per pass. Example: audioQueue1 holds 2 frames and audioQueue2 none, nothing happens; once
     * one frame reaches audioQueue2, one pair is combined and one frame stays in audioQueue1.
     */
    private void combineAudioFrames() throws InterruptedException {
        if (!audioQueue1.isEmpty()) {
            VideoFrame frame1 = audioQueue1.peek();
            if (frame1 != null) {
                if (checkStopFrame(frame1)) {
                    return;
                }
            } else {
                return;
            }
            // Only the head of audioQueue1 has been checked at this point; with audioQueue2 empty
            // the pass ends without removing anything.
            if (!audioQueue2.isEmpty()) {
                VideoFrame frame2 = audioQueue2.peek();

                if (frame2 != null) {
                    if (checkStopFrame(frame2)) {
                        return;
                    }
                } else {
                    return;
                }

                // Taken only after both heads were seen and neither was an end frame.
                frame1 = audioQueue1.poll();
                frame2 = audioQueue2.poll();
                if (frame1 == null || frame2 == null) {
                    return;
                }

                TXCLog.i(tag,
                        "===combineAudioFrame===" + "take one" + " size1:" + audioQueue1.size()
                                + ",size2:" + audioQueue2.size());
                // With no listener the audio pair is dropped, as for video.
                if (combineListener != null) {
                    combineListener.combineAudioFrames(frame1, frame2);
                }
            }
        }
    }
}
