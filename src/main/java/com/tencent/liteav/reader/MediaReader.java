/*
 * Plays a local media file by pulling samples from an Extractor, feeding them to an audio decoder
 * and a video decoder, and handing decoded frames to a FrameListener, with video paced against
 * audio. The expected call order is open, optionally setSurfaceTexture, setVideoQueue and
 * setAudioQueue, then start, repeated decodeNext calls, and finally stop. Each decodeNext reads at
 * most one sample and emits at most one video frame and one audio frame. Input frames are
 * remembered by sample time so the decoders can merge them with their outputs. Decoding stops once
 * either track's decoded end-of-stream flag is seen, which also fires the PlaybackEndListener.
 */
package com.tencent.liteav.reader;

import android.annotation.TargetApi;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.LongSparseArray;
import android.view.Surface;

import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.liteav.codec.AudioDecoder;
import com.tencent.liteav.codec.listener.OutputListener;
import com.tencent.liteav.model.VideoFrame;
import com.tencent.liteav.reader.ReaderCallbacks.FrameListener;
import com.tencent.liteav.reader.ReaderCallbacks.PlaybackEndListener;

import java.io.IOException;
import java.util.LinkedList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

@TargetApi(16)
public class MediaReader implements OutputListener {

    //读取器
    private Extractor extractor;

    //音频解码器
    private AudioDecoder audioDecoder;

    //视频解码
    private VideoDecoder videoDecoder;

    /**
     * 读取结束状态
     */
    private AtomicBoolean readEnded;

    //Map缓存
    private LongSparseArray<VideoFrame> audioFrameMap;

    //Map缓存
    private LongSparseArray<VideoFrame> videoFrameMap;

    //视频队列
    private ArrayBlockingQueue<VideoFrame> videoQueue;

    //音频队列
    private ArrayBlockingQueue<VideoFrame> audioQueue;

    //已解码、等待回调的视频帧
    private LinkedList<VideoFrame> decodedVideoFrames;

    /**
     * Set to the first decoded video frame, then to each video frame as it is emitted.
     */
    private VideoFrame firstVideoFrame;

    //上一次播放的音频帧
    private VideoFrame lastAudioFrame;

    //是否停止
    private boolean stopped = false;

    //解码回调
    private FrameListener frameListener;

    //解码结束回调
    private PlaybackEndListener endListener;

    //绑定Surface
    private Surface surface;


    /**
     * Creates only the extractor and the bookkeeping; the decoders are built in start. Both queues
     * must be supplied through their setters before decodeNext runs, because the decode steps read
     * their sizes.
     */
    public MediaReader() {
        extractor = new Extractor();
        audioFrameMap = new LongSparseArray<VideoFrame>();
        videoFrameMap = new LongSparseArray<VideoFrame>();
        readEnded = new AtomicBoolean(false);
        readEnded.getAndSet(false);
        decodedVideoFrames = new LinkedList<VideoFrame>();
    }

    /**
     * Points the extractor at a local file. A negative code from setDataSource is passed back
     * unchanged, and any other result is reported as 0. Must precede start and the format getters,
     * which all read from the extractor.
     */
    public int open(String localPath) {
        int ret = 0;
        try {
            ret = extractor.setDataSource(localPath);
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
        if (ret < 0) {
            return ret;
        }
        return 0;
    }

    public void setSurfaceTexture(SurfaceTexture texture) {
        // Wraps the texture in a Surface that start hands to the video decoder, so this must be
        // called before start for decoded video to render into it.
        if (surface != null) {
            surface.release();
        }
        surface = new Surface(texture);
    }

    public MediaFormat getAudioFormat() {
        return extractor.getAudioFormat();
    }

    public MediaFormat getVideoFormat() {
        return extractor.getVideoFormat();
    }

    /**
     * Builds a fresh video format carrying only rotation, display-oriented size, and the frame
     * rate, key-frame interval and bit rate copied from the track format when present. Returns
     * null when the extractor gives no video format.
     */
    public MediaFormat buildMediaFormat() {
        MediaFormat templateFormat = extractor.getVideoFormat();
        if (templateFormat == null) {
            return null;
        }
        int rotation = extractor.getRotation();  //获取旋转角度
        int width = extractor.getWidth();
        int height = extractor.getHeight();
        //横竖屏
        if (rotation == 90 || rotation == 270) {
            // For a quarter turn the stored size is swapped: a 1920x1080 track with rotation 90
            // yields width 1080 and height 1920.
            width = extractor.getHeight();
            height = extractor.getWidth();
        }
        MediaFormat mediaFormat = new MediaFormat();
        mediaFormat.setInteger(MediaFormat.KEY_ROTATION, rotation);
        mediaFormat.setInteger(MediaFormat.KEY_WIDTH, width);
        mediaFormat.setInteger(MediaFormat.KEY_HEIGHT, height);

        if (templateFormat.containsKey(MediaFormat.KEY_FRAME_RATE)) {
            mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, templateFormat.getInteger(MediaFormat.KEY_FRAME_RATE));
        }
        // Checked after the standard key, so when both keys are present the video-framerate value
        // wins.
        if (templateFormat.containsKey("video-framerate")) {
            mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, templateFormat.getInteger("video-framerate"));
        }
        if (templateFormat.containsKey(MediaFormat.KEY_I_FRAME_INTERVAL)) {
            mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, templateFormat.getInteger(MediaFormat.KEY_I_FRAME_INTERVAL));
        }
        if (templateFormat.containsKey(MediaFormat.KEY_BIT_RATE)) {
            mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, templateFormat.getInteger(MediaFormat.KEY_BIT_RATE));
        }
        return mediaFormat;
    }

    public void setFrameListener(FrameListener listener) {
        frameListener = listener;
    }

    /**
     * Creates and starts both decoders from the extractor's track formats, binding the video one
     * to the surface (null if setSurfaceTexture was never called). It then rewinds the extractor
     * to time 0 so decodeNext reads from the beginning.
     */
    public void start() {
        videoDecoder = new VideoDecoder();
        audioDecoder = new AudioDecoder();

        MediaFormat audioMediaFormat = extractor.getAudioFormat();
        audioDecoder.setMediaFormat(audioMediaFormat);
        audioDecoder.configure(audioMediaFormat, null);  //配置音频解码器
        audioDecoder.start();

        MediaFormat videoMediaFormat = extractor.getVideoFormat();
        videoDecoder.setMediaFormat(videoMediaFormat);
        videoDecoder.configure(extractor.getVideoFormat(), surface);
        videoDecoder.start();

        extractor.seekTo(0L);   //配置读取起始时间
    }

    /**
     * Stops both decoders, drops pending video frames, sets the stopped flag and clears the
     * read-ended flag; lastAudioFrame and the two sample-time maps are kept.
     */
    public void stop() {
        if (audioDecoder != null) {
            audioDecoder.stop();
        }
        if (videoDecoder != null) {
            videoDecoder.stop();
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (decodedVideoFrames != null) {
            decodedVideoFrames.clear();
        }
        stopped = true;
        readEnded.compareAndSet(true, false);
    }

    /**
     * Reads one sample from whichever track the extractor currently sits on, then tries to drain
     * one video output and one audio output. Callers loop on it, and InterruptedException from the
     * read steps propagates.
     */
    public void decodeNext() throws InterruptedException {
        if (extractor.getSampleTrack() == Extractor.TRACK_VIDEO) {
            readVideoSample();   //读取视频Sample 放入Map中
        } else {
            readAudioSample();    //读取音频Sample  放入Map中
        }
        decodeVideoFrame();  //解码Video
        decodeAudioFrame();  //解码Audio
    }

    private void readVideoSample() throws InterruptedException {
        // No new input is read once the reader is stopped or either track has reached end of
        // stream.
        if (stopped || readEnded.get()) {
            return;
        }
        // A null frame means no free decoder input buffer right now; readSample is not called, so
        // the next decodeNext tries again.
        VideoFrame frame = videoDecoder.getInputFrame();  //获取视频解码器中空闲Buffer  读取的数据放入到ByteBuffer中
        if (null == frame) {
            return;
        }
        // The filled frame is recorded under its sample time before it is queued, so the decoded
        // output with the same time can later be merged with it. A repeated sample time replaces
        // the earlier entry.
        frame = extractor.readSample(frame);   //读取ByteBuffer中读取的视频数据  放入到VideoFrame中
        //判断是否读取结束
        if (extractor.isEndOfStream(frame)) {
            // Either track's end of stream stops reading for both tracks, but this final frame is
            // still recorded and queued to the decoder.
            readEnded.getAndSet(true);
            TXCLog.i("TXReaderTwo", "==TXReaderTwo Read Video End===");
        }
        //读取的视频带入Map中
        videoFrameMap.put(frame.getSampleTime(), frame);
        videoDecoder.queueInputFrame(frame);   //将读取的视频放入到Decoder队列中 等待解码
    }

    private void readAudioSample() throws InterruptedException {
        if (stopped || readEnded.get()) {
            return;
        }
        // Same flow as the video path, using the audio decoder's input buffers and the audio map.
        VideoFrame frame = audioDecoder.getInputFrame();  //获取解码器中的空闲Buffer
        if (null == frame) {
            return;
        }
        frame = extractor.readSample(frame);

        if (extractor.isEndOfStream(frame)) {
            readEnded.getAndSet(true);
            TXCLog.i("TXReaderTwo", "==TXReaderTwo Read Audio End===");
        }
        //将读取的数据带入到创建的音频Map中
        audioFrameMap.put(frame.getSampleTime(), frame);
        audioDecoder.queueInputFrame(frame);  //将读取的音频放入到Decoder队列中 等待解码
    }

    //解码视频数据
    private void decodeVideoFrame() {
        // Once the decoded end-of-stream flag has been seen on either track, nothing more is
        // pulled; a frame already held is still emitted.
        if (this.stopped && decodedVideoFrames.isEmpty()) {
            TXCLog.e("TXReaderTwo", "decodeVideoFrame, mStop is true, ignore");
            return;
        }
        //获取解码器中的输出队列中的帧数据
        if (decodedVideoFrames.size() == 0) {  //上一次解码的数据并没有播放 开始播放时为0
            // Returns without pulling output while 10 or more frames wait in the supplied video
            // queue.
            if (videoQueue.size() > 9) {
                TXCLog.e("TXReaderTwo", "decodeVideoFrame, ignore because mVideoBlockingQueue.size() = " + videoQueue.size());
                //确保队列中只有10帧数据
                return;
            }
            // A new output frame is pulled only when no decoded frame is waiting, so at most one
            // video frame is held between calls.
            VideoFrame frame = videoDecoder.getOutputFrame();   //从解码器中的输出队列中获取解码后数据放入到VideoFrame中
            if (null == frame || frame.getBufferInfo() == null) {
                return;
            }
            if (firstVideoFrame == null) {
                firstVideoFrame = frame;
            }
            //从读取的Map中将解码前的帧数据取出来
            VideoFrame fixFrame = videoFrameMap.get(frame.getSampleTime());  //获取对应时间戳的帧数据
            videoFrameMap.remove(frame.getSampleTime());
            // The input frame recorded under the same sample time, if any, is merged with the
            // decoded output by the decoder.
            if (fixFrame != null) {
                //将前满的数据加入到 Frame中  主要是将读取的数据和解码后的数据融合
                frame = videoDecoder.mergeFrame(fixFrame, frame);
            }
            //视频结束后  发送解码结束的消息
            if ((frame.getBufferInfo().flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                // The end-of-stream frame sets stopped, which also halts reading and audio
                // decoding. It is still added below so that it can be emitted.
                TXCLog.i("TXReaderTwo", "==TXReaderTwo Decode Video End===");
                this.stopped = true;
                if (this.endListener != null) {
                    this.endListener.onPlaybackEnd();
                }
            }
            //将本次融合后的数据放到缓存中
            decodedVideoFrames.add(frame);
        }
        // The held frame is emitted only when its sample time is not after the last emitted audio
        // frame, when no audio has been emitted yet, or once decoding has stopped. With audio at
        // 40000, a frame at 33000 goes out now, while one at 66000 waits for later calls.
        if (decodedVideoFrames.size() > 0) {
            VideoFrame videoFrame = decodedVideoFrames.get(0);
            if (firstVideoFrame == null) {
                firstVideoFrame = videoFrame;
            }
            //获取最近一次音频播放的帧
            long lastAudioFrameSampleTime = lastAudioFrame != null ? lastAudioFrame.getSampleTime() : -1L;
            //视频帧不晚于音频帧时
            if (videoFrame.getSampleTime() <= lastAudioFrameSampleTime || lastAudioFrame == null || this.stopped) {
                //将最好处理好的数据回调出来
                if (frameListener != null) {
                    frameListener.onVideoFrame(videoFrame);
                }
                if (!decodedVideoFrames.isEmpty() && decodedVideoFrames.size() > 0) {
                    // Removed only after the callback, so a held frame is retried on every call
                    // until audio catches up.
                    decodedVideoFrames.remove(0);  //播放一帧后将其清掉 进行下一帧的处理
                }
                firstVideoFrame = videoFrame;
            }
        }
    }

    //解码音频数据
    private void decodeAudioFrame() {
        if (this.stopped) {
            TXCLog.e("TXReaderTwo", "decodeAudioFrame, mStop is true, ignore");
            return;
        }
        // Same back-pressure limit as video: with 10 or more frames in the audio queue, this step
        // is skipped.
        if (audioQueue.size() > 9) {
            TXCLog.e("TXReaderTwo", "decodeAudioFrame, ignore because mAudioBlockingQueue size = " + audioQueue.size());
            return;
        }
        //解码输出数据
        VideoFrame videoFrame = this.audioDecoder.getOutputFrame();  //返回解码后的数据放到VideoFrame中
        if (null == videoFrame) {
            return;
        }
        if (videoFrame.getBufferInfo() == null) {
            return;
        }
        // Audio outputs are matched to recorded inputs by sample time, as for video; without a
        // match the decoder output is used as is.
        VideoFrame fixFrame = audioFrameMap.get(videoFrame.getSampleTime());   //获取与帧数据对应的解码之前的数据
        audioFrameMap.remove(videoFrame.getSampleTime());
        if (fixFrame != null) {
            fixFrame = audioDecoder.mergeFrame(fixFrame, videoFrame);  //融合解码前和解码后的数据
        } else {
            fixFrame = videoFrame;
        }
        if (fixFrame == null) {
            TXCLog.e("TXReaderTwo", "decodeAudioFrame, fixFrame is null, sampleTime = " + videoFrame.getSampleTime());
            return;
        }
        // Decoded audio end of stream stops both paths and notifies the end listener; the frame is
        // still delivered below.
        if ((fixFrame.getBufferInfo().flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
            TXCLog.i("TXReaderTwo", "==TXReaderTwo Decode Audio End===");
            this.stopped = true;  //设置停止标记
            if (this.endListener != null) {
                this.endListener.onPlaybackEnd();  //音频结束的回调
            }
        }
        if (lastAudioFrame == null) { //刚开始播放
            lastAudioFrame = videoFrame;
        }
        //真实的回调数据
        if (frameListener != null) {
            frameListener.onAudioFrame(fixFrame);
        }
        // The delivered frame becomes the audio clock that decodeVideoFrame compares video sample
        // times against.
        lastAudioFrame = fixFrame;
    }

    /**
     * Decoder output notifications are forwarded only to the video decoder.
     */
    @Override
    public void onOutputAvailable() {
        if (videoDecoder != null) {
            videoDecoder.notifyOutputAvailable();
        }
    }

    /**
     * Called when a frame this reader gave is dropped or released downstream: frees the video
     * decoder's output, as onOutputAvailable does.
     */
    public void flush() {
        onOutputAvailable();
    }

    public void setEndListener(PlaybackEndListener endListener) {
        this.endListener = endListener;
    }

    /**
     * Only this queue's size is read here, as the limit that stops pulling video output; it must
     * be set before decodeNext.
     */
    public void setVideoQueue(ArrayBlockingQueue<VideoFrame> queue) {
        videoQueue = queue;
    }

    public void setAudioQueue(ArrayBlockingQueue<VideoFrame> queue) {
        audioQueue = queue;
    }
}
