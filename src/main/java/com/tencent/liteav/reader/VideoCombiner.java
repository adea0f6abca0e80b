/*
 * Merges two video frame streams into one picture on a dedicated GL render thread and draws it to
 * an output Surface. Other threads post work to a task queue that has its own lock. The render
 * thread sets up EGL, initializes both inputs and the output renderer on that thread, then loops:
 * it runs one task per pass and swaps buffers when that task drew something. submitFrames blocks
 * its caller while the render thread turns both frames into textures, joins them into the
 * rectangles given by setRects and renders the result. start must run before any task can be
 * queued, setRects before frames are combined, and stop tears everything down.
 */
package com.tencent.liteav.reader;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLUtils;
import android.os.Build;
import android.util.Log;
import android.view.Surface;

import com.tencent.liteav.basic.geometry.Rect;
import com.tencent.liteav.basic.join.JoinInput;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.liteav.combine.TextureJoiner;
import com.tencent.liteav.model.VideoFrame;
import com.tencent.liteav.process.listener.ProcessListener;
import com.tencent.liteav.reader.listener.FrameListener2;
import com.tencent.liteav.util.BitmapUtils;
import com.tencent.ugc.TXVideoEditConstants;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * setRects writes rects and the output size without synchronization, and the render thread reads
 * them on every combine pass.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class VideoCombiner {
    /**
     * 回调
     */
    private WeakReference<FrameListener2> callback;
    /**
     * Unlike the callback, this listener is held strongly; it is told after each combine attempt
     * once both inputs were processed, whether or not they produced textures.
     */
    private ProcessListener frameListener;
    /**
     * 渲染线程
     */
    private RenderThread renderThread;
    // 第一路帧、时间、宽度和高度
    private VideoFrame firstFrame;
    /**
     * Wall-clock time of the last pass in which input 1 produced a texture; releaseFrames compares
     * it with secondFrameTime to pick which frame to hand back.
     */
    private long firstFrameTime;
    /**
     * Last seen size of input 1, stored with width and height swapped for rotation 90 or 270; zero
     * until the first combine, so the first frame counts as a size change.
     */
    private int firstWidth = 0;
    private int firstHeight = 0;
    private int firstRotation = 0;

    // 第二路帧、时间、宽度和高度
    private VideoFrame secondFrame;
    /**
     * Wall-clock time of the last pass in which input 2 produced a texture.
     */
    private long secondFrameTime;
    /**
     * Default of zero makes the first combine count as a size change for input 2 as well.
     */
    private int secondWidth;
    private int secondHeight;
    private int secondRotation;
    /**
     * 第一路输入
     */
    private SurfaceInput inputProcessor1;
    /**
     * 第二路输入
     */
    private ExternalInput inputProcessor2;
    /**
     * 输出
     */
    private OutputRenderer outputRenderer;
    // 拼接
    private TextureJoiner joiner;

    /**
     * Texture ids returned by the inputs for the current pass; -1 means that input yielded no
     * texture and the pass is abandoned.
     */
    private int texture1 = -1;
    private int texture2 = -1;

    /**
     * Pending work for the render thread; every access happens under this queue's own monitor,
     * while tasks themselves run outside it.
     */
    private final Queue<Task> tasks = new LinkedList<>();
    /**
     * Monitor on which submitFrames waits and signalFrameDone notifies; it is separate from the
     * queue lock, so waiting does not block task posting.
     */
    private Object waitLock = new Object();
    /**
     * Last Surface passed to setOutputSurface; initEgl reads it, so a surface set before start is
     * used without any task.
     */
    private Surface outputSurface;

    /**
     * Target rectangles for the two inputs in output pixels; joinTextures uses only the first two
     * entries.
     */
    private List<TXVideoEditConstants.TXAbsoluteRect> rects;
    private int outputWidth;
    private int outputHeight;

    /**
     * Only builds components; no GL work happens until start launches the render thread, which
     * runs their GL setup on that thread.
     */
    public VideoCombiner(Context context) {
        inputProcessor1 = new SurfaceInput(context);
        inputProcessor2 = new ExternalInput(context);
        outputRenderer = new OutputRenderer(false);
        joiner = new TextureJoiner(context);
    }

    /**
     * Only a weak reference is kept, so the listener must be held elsewhere or frames stop being
     * released back to it.
     */
    public void setCallback(FrameListener2 callback) {
        this.callback = new WeakReference<>(callback);
    }

    public void setFrameListener(ProcessListener frameListener) {
        this.frameListener = frameListener;
    }

    /**
     * 回调
     */
    private void notifyFrameListener() {
        if (frameListener != null) {
            frameListener.onFrameProcessed();
        }
    }

    /**
     * 启动渲染线程
     */
    public void start() {
        // A new thread is created only when none is alive; the inputs' start calls run on the
        // caller's thread, while their GL setup runs later on the render thread.
        if (renderThread == null || !renderThread.isAlive()) {
            renderThread = new RenderThread(this);
            renderThread.start();
            inputProcessor1.start();
            inputProcessor2.start();
        } else {
            TXCLog.e("TXCombineProcess", "pre render thread must be stoped first before create another!");
        }
    }

    /**
     * 设置渲染大小
     */
    public void setRenderSize(int width, int height) {
        // Forwarded directly to the renderer on the caller's thread rather than posted as a task.
        outputRenderer.setRenderSize(width, height);
    }

    /**
     * 获取第一路输入的SurfaceTexture
     */
    public SurfaceTexture getInputTexture1() {
        return inputProcessor1.getSurfaceTexture();
    }

    public SurfaceTexture getInputTexture2() {
        return inputProcessor2.getSurfaceTexture();
    }

    /**
     * 停止渲染线程并释放
     */
    public void stop() {
        if (renderThread != null) {
            if (renderThread.isAlive()) {
                // Clearing the flag ends the loop after its current pass; the posted task returns
                // false, so that pass does not swap buffers.
                renderThread.stopRunning();
                addTask(new Task() {
                    @Override
                    public boolean execute() {
                        return false;
                    }
                });
                try {
                    // Waits at most one second; teardown continues after that even if the thread
                    // is still running.
                    renderThread.join(1000);
                } catch (InterruptedException e) {
                    TXCLog.e("TXCombineProcess", "render thread join exception:" + e);
                    e.printStackTrace();
                }
            }
            // Drops tasks that were posted but never run, so a later start does not execute them.
            synchronized (tasks) {
                tasks.clear();
            }
            signalFrameDone();
            renderThread = null;
        }
        // The renderer is released here as well, in addition to the render thread's own release
        // when its loop exits.
        inputProcessor1.stop();
        inputProcessor2.stop();
        outputRenderer.release();
    }

    /**
     * 设置帧输出Surface
     */
    public void setOutputSurface(Surface surface) {
        TXCLog.w("TXCombineProcess", "setOutput: " + surface + ", isvalid = " + (surface != null && surface.isValid()));
        // Null is ignored and the same Surface instance is a no-op; any other Surface replaces the
        // stored one and its EGL window surface is rebuilt on the render thread. If the thread is
        // not running, addTask drops the task, but initEgl will pick up the stored surface at
        // start.
        if (surface == null) {
            return;
        }
        if (outputSurface == surface) {
            TXCLog.w("TXCombineProcess", "output SurfaceTexture is the same");
            return;
        }
        outputSurface = surface;
        addTask(new Task() {
            @Override
            public boolean execute() {
                // outputSurface is read when the task runs, so after two quick calls both tasks
                // bind the newest surface, and initSurface's same-surface check makes the second a
                // no-op.
                if (renderThread != null) {
                    renderThread.initSurface(outputSurface);
                }
                return false;
            }
        });
    }

    /**
     * Must be called before frames are combined, since joinTextures reads the list and output size
     * on every pass; the list is kept by reference.
     */
    public void setRects(List<TXVideoEditConstants.TXAbsoluteRect> rects, int outputWidth, int outputHeight) {
        this.rects = rects;
        this.outputWidth = outputWidth;
        this.outputHeight = outputHeight;
    }

    public void submitFrames(final VideoFrame frame1, final VideoFrame frame2) {
        // Null frames return at once without queuing, so the caller is not blocked.
        if (frame1 == null || frame2 == null) {
            return;
        }

        // The task is queued while holding waitLock, and signalFrameDone needs the same lock, so
        // the render thread cannot notify before this thread is inside wait, which releases the
        // lock; the wake-up cannot be lost.
        synchronized (waitLock) {
            boolean queued = addTask(new Task() {
                @Override
                public boolean execute() {
                    // Frames are stored before the flag check, so releaseFrames hands one back
                    // even when the pass is skipped.
                    firstFrame = frame1;
                    secondFrame = frame2;
                    // When the first frame's flags match mask 4, the pass ends without combining
                    // and without a buffer swap.
                    if ((frame1.getFlags() & 4) != 0) {
                        signalFrameDone();
                        return false;
                    }
                    // combineFrames' result decides whether the render loop swaps buffers for this
                    // pass.
                    return combineFrames(frame1, frame2);
                }
            });
            if (!queued) {
                return;
            }
            try {
                waitLock.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 在渲染线程中初始化输出渲染器
     */
    private void startOutputRenderer() {
        // Must run on the render thread after EGL is set up, as startOwnerOutput does.
        outputRenderer.init();
    }

    /**
     * 释放输出渲染器
     */
    private void stopOutputRenderer() {
        if (outputRenderer != null) {
            outputRenderer.release();
        }
    }

    /**
     * 唤醒等待帧处理完成的线程
     */
    private void signalFrameDone() {
        // notifyAll wakes every thread blocked in submitFrames, not just the latest one.
        synchronized (waitLock) {
            waitLock.notifyAll();
        }
    }

    /**
     * 在GL线程中release
     */
    private void releaseFrames() {
        // Only one frame of the pair goes back: the one whose input produced a texture more
        // recently, with ties going to the second. Example: firstFrameTime 1000 and
        // secondFrameTime 1001 returns the second frame.
        if (firstFrame != null && secondFrame != null) {
            if (callback != null && callback.get() != null) {
                if (firstFrameTime > secondFrameTime) {
                    callback.get().releaseFrame(firstFrame);
                } else {
                    callback.get().releaseFrame(secondFrame);
                }
            }
        }
        // Cleared on every loop pass after each task, so a stored frame is offered back at most
        // once.
        firstFrame = null;
        secondFrame = null;
    }

    /**
     * 获取输出surface
     */
    private Surface getOutputSurface() {
        return outputSurface;
    }

    /**
     * 在渲染线程中初始化两路输入
     */
    private void startInputProcessors() {
        // Called on the render thread after initEgl, so input GL objects are created in this
        // thread's context.
        inputProcessor1.initGl();
        inputProcessor2.initGl();
    }

    /**
     * Unit of work for the render thread; returning true means something was drawn and the buffers
     * should be swapped.
     */
    public interface Task {
        boolean execute();
    }

    /**
     * Owns the EGL display, context and window surface; it holds the combiner weakly, so the owner
     * calls check for a cleared reference before use.
     */
    private static class RenderThread extends Thread {
        private WeakReference<VideoCombiner> ownerRef;
        /**
         * 运行标志
         */
        private volatile boolean running = true;
        private boolean ownerGlStarted = false;

        RenderThread(VideoCombiner combiner) {

            ownerRef = new WeakReference<>(combiner);
        }

        @Override
        public void run() {
            setName("TXVideoRenderThread for VideoSourceProcessor" + getId());
            TXCLog.d("TXVideoRenderThread", "TXVideoRenderThread init");
            // Order matters: EGL is set up before inputs and renderer create GL objects, and the
            // renderer is released before EGL is torn down. An exception skips the remaining setup
            // and loop and is printed; the renderer and EGL are still released.
            try {
                initEgl();
                if (eglSurface != null && eglSurface != EGL10.EGL_NO_SURFACE) {
                    ownerGlStarted = true;
                    startOwnerInputs();
                    startOwnerOutput();
                }
                // The loop does not block on an empty queue; it polls again at once until running
                // is cleared.
                do {
                    if (runOwnerTask()) {
                        // Swaps only when a window surface exists; without an output Surface tasks
                        // still run but nothing is presented.
                        if (egl != null && eglDisplay != null && eglSurface != null) {
                            egl.eglSwapBuffers(eglDisplay, eglSurface);
                        }
                    }
                    releaseOwnerFrames();
                } while (running);
            } catch (Exception e) {
                e.printStackTrace();

            } finally {
                stopOwnerOutput();
                if (egl != null) {
                    releaseEgl();
                }
                TXCLog.d("TXVideoRenderThread", "TXVideoRenderThread cancel");
            }
        }

        private void stopRunning() {
            running = false;
        }

        /**
         * 在渲染线程中初始化输入
         */
        private void startOwnerInputs() {
            try {
                VideoCombiner owner = ownerRef.get();
                if (owner != null) {
                    owner.startInputProcessors();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 开始输出渲染
         */
        private void startOwnerOutput() {
            try {
                VideoCombiner owner = ownerRef.get();
                if (owner != null) {
                    owner.startOutputRenderer();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 结束输出渲染
         */
        private void stopOwnerOutput() {
            try {
                VideoCombiner owner = ownerRef.get();
                if (owner != null) {
                    owner.stopOutputRenderer();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 在Egl线程中释放帧
         */
        private void releaseOwnerFrames() {
            if (ownerRef != null) {
                ownerRef.get().releaseFrames();
            }
        }

        /**
         * 在EgL线程中运行任务
         */
        private boolean runOwnerTask() {
            // Exceptions from a task are printed and count as nothing drawn, so a failing task
            // does not end the thread.
            try {
                if (ownerRef != null) {
                    VideoCombiner owner = ownerRef.get();
                    if (owner != null) {
                        return owner.runNextTask();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                VideoCombiner owner = ownerRef.get();
                if (owner != null) {
                    owner.signalFrameDone();
                }
            }
            return false;
        }

        private EGL10 egl;
        private EGLDisplay eglDisplay;
        private EGLContext eglContext;
        private EGLSurface eglSurface;
        private EGLConfig eglConfig;
        private WeakReference<Surface> surfaceRef;

        /**
         * 初始化EGL
         */
        private void initEgl() {
            VideoCombiner owner = ownerRef.get();
            if (owner != null) {
                egl = (EGL10) EGLContext.getEGL();
                eglDisplay = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
                int[] version = new int[2];
                egl.eglInitialize(eglDisplay, version);
                eglConfig = chooseEglConfig();
                // EGL_NO_CONTEXT as the share argument means this context shares objects with no
                // other context.
                eglContext = createEglContext(egl, eglDisplay, eglConfig, EGL10.EGL_NO_CONTEXT);
                Surface surface = owner.getOutputSurface();
                // Without a valid output Surface the context is created but no window surface is
                // made or bound; a later initSurface task creates and binds one.
                if (surface != null && surface.isValid()) {
                    surfaceRef = new WeakReference<>(surface);
                    eglSurface = egl.eglCreateWindowSurface(eglDisplay, eglConfig, surface, null);
                    TXCLog.w("TXVideoRenderThread", "vrender: init egl @context=" + eglContext + ",surface=" + eglSurface);
                    // Failures here are printed, not rethrown, so the thread keeps running without
                    // a usable surface.
                    try {
                        if (eglSurface == null || eglSurface == EGL10.EGL_NO_SURFACE) {
                            int error = egl.eglGetError();
                            throw new RuntimeException("GL error:" + GLUtils.getEGLErrorString(error));
                        }
                        if (!egl.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
                            throw new RuntimeException("GL Make current Error" + GLUtils.getEGLErrorString(egl.eglGetError()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    TXCLog.w("TXVideoRenderThread", "no output Surface found! surface:" + surface);
                }
            }
        }

        /**
         * 释放EGL资源
         */
        private void releaseEgl() {
            // The context is unbound before it and the surface are destroyed.
            egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            if (eglContext != null) {
                egl.eglDestroyContext(eglDisplay, eglContext);
            }

            if (eglSurface != null) {
                egl.eglDestroySurface(eglDisplay, eglSurface);
            }
            egl.eglTerminate(eglDisplay);
            surfaceRef = null;
            TXCLog.w("TXVideoRenderThread", "vrender: uninit egl @context=" + eglContext + ",surface=" + eglSurface);
        }

        /**
         * Surface初始化
         */
        private void initSurface(Surface surface) {
            try {
                // Compared by identity with the weakly held Surface; a cleared reference never
                // matches a non-null surface.
                if (surfaceRef != null && surfaceRef.get() == surface) {
                    TXCLog.w("TXVideoRenderThread", "vrender: ignore initSurface @" + surface);
                    return;
                }
                // The old window surface is unbound and destroyed before one is created for the
                // new Surface.
                destroySurface();
                surfaceRef = new WeakReference<>(surface);
                eglSurface = egl.eglCreateWindowSurface(eglDisplay, eglConfig, surface, null);
                if (eglSurface == null || eglSurface == EGL10.EGL_NO_SURFACE) {
                    int error = egl.eglGetError();
                    throw new RuntimeException("GL error:" + GLUtils.getEGLErrorString(error));
                }
                if (!egl.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
                    throw new RuntimeException("GL Make current Error" + GLUtils.getEGLErrorString(egl.eglGetError()));
                }
                TXCLog.w("TXVideoRenderThread", "vrender: init surface sucess @context=" + eglContext + ",surface=" + eglSurface);
                if (!ownerGlStarted) {
                    ownerGlStarted = true;
                    startOwnerInputs();
                    startOwnerOutput();
                }

            } catch (Exception e) {
                TXCLog.w("TXVideoRenderThread", "vrender: init surface fail @context=" + eglContext + ",surface=" + eglSurface);
                e.printStackTrace();
            }
        }

        private void destroySurface() {
            try {
                egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
                if (eglSurface != null && eglSurface != EGL10.EGL_NO_SURFACE) {
                    egl.eglDestroySurface(eglDisplay, eglSurface);
                    // Set to EGL_NO_SURFACE rather than null after destruction.
                    eglSurface = EGL10.EGL_NO_SURFACE;
                }
                TXCLog.w("TXVideoRenderThread", "vrender: destroy surface sucess @context=" + eglContext + ",surface=" + eglSurface);
            } catch (Exception e) {
                TXCLog.w("TXVideoRenderThread", "vrender: destroy surface fail @context=" + eglContext + ",surface=" + eglSurface);
                e.printStackTrace();
            }
        }

        /**
         * 生成EGL上下文
         */
        private EGLContext createEglContext(EGL10 egl, EGLDisplay eglDisplay, EGLConfig eglConfig, EGLContext eglContext) {
            // Key-value attribute pairs terminated by EGL_NONE.
            int[] contextAttributes = new int[]{
                    0x3098, 2, EGL10.EGL_NONE
            };
            return egl.eglCreateContext(eglDisplay, eglConfig, eglContext, contextAttributes);
        }

        /**
         * 选择EGL配置
         */
        private EGLConfig chooseEglConfig() {
            int[] configAttributes = null;
            int[] configsCount = new int[1];
            // Only one config is requested; configs[0] is returned when at least one matched,
            // otherwise null.
            EGLConfig[] configs = new EGLConfig[1];
            configAttributes = getEglConfigAttribs();
            if (egl.eglChooseConfig(eglDisplay, configAttributes, configs, configs.length, configsCount)) {
                return configsCount[0] > 0 ? configs[0] : null;
            } else {
                // Thrown out of initEgl into run's catch, so the thread ends before entering its
                // loop.
                throw new IllegalArgumentException("Failed to choose config:" + GLUtils.getEGLErrorString(egl.eglGetError()));
            }
        }

        private int[] getEglConfigAttribs() {
            // Requests 8 bits per RGBA channel with no depth or stencil buffer.
            return new int[]{
                    // EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT
                    0x3040, 4,
                    EGL10.EGL_RED_SIZE, 8,
                    EGL10.EGL_GREEN_SIZE, 8,
                    EGL10.EGL_BLUE_SIZE, 8,
                    EGL10.EGL_ALPHA_SIZE, 8,
                    EGL10.EGL_DEPTH_SIZE, 0,
                    EGL10.EGL_STENCIL_SIZE, 0,
                    EGL10.EGL_NONE
            };

        }

    }

    /**
     * 供其他线程向渲染线程投递任务
     */
    public boolean addTask(Task r) {
        // Tasks are accepted only while the render thread is alive; before start or after it exits
        // the task is dropped and false returned.
        boolean result = false;
        synchronized (tasks) {
            if (renderThread != null && renderThread.isAlive()) {
                tasks.add(r);
                result = true;
            } else {
                TXCLog.w("TXCombineProcess", "render thread is not alive");
            }
        }
        return result;
    }

    /**
     * 仅在渲染线程中使用
     */
    private boolean runNextTask() {
        // Handles one task per call; polling is done under the lock but execution outside it, so
        // other threads can post during GL work.
        Task r;
        synchronized (tasks) {
            if (tasks.isEmpty()) {
                return false;
            }

            // More than one pending task means submitters outrun rendering; only a warning is
            // logged.
            if (tasks.size() > 1) {
                TXCLog.w("TXCombineProcess", "input frame too fast! task size = " + tasks.size() + " > 1");
            }

            r = tasks.poll();
        }

        boolean ret = false;
        if (r != null) {
            ret = r.execute();
        }
        return ret;
    }

    /**
     * 开始合图
     */
    protected boolean combineFrames(VideoFrame frame1, VideoFrame frame2) {
        TXCLog.d("TXCombineProcess", "===onDrawFrame===");
        // Only the first frame's size is checked here; an invalid size ends the pass without
        // rendering.
        if (frame1 == null || frame1.getWidth() <= 0 || frame1.getHeight() <= 0) {
            signalFrameDone();
            return false;
        }

        // A change in either frame's size or rotation triggers recomputing the stored sizes and
        // reapplying the renderer's output size.
        boolean needReset = false;
        if (firstWidth != frame1.getWidth()) {
            needReset = true;
        }

        if (firstHeight != frame1.getHeight()) {
            needReset = true;
        }

        if (firstRotation != frame1.getRotation()) {
            needReset = true;
        }

        if (secondWidth != frame2.getWidth()) {
            needReset = true;
        }

        if (secondHeight != frame2.getHeight()) {
            needReset = true;
        }

        if (secondRotation != frame2.getRotation()) {
            needReset = true;
        }

        // 尺寸或旋转有变化
        if (needReset) {
            firstWidth = frame1.getWidth();
            firstHeight = frame1.getHeight();
            firstRotation = frame1.getRotation();

            secondWidth = frame2.getWidth();
            secondHeight = frame2.getHeight();
            secondRotation = frame2.getRotation();
            // For rotation 90 or 270 the stored size is swapped: a 1280x720 frame with rotation 90
            // is recorded as 720 wide and 1280 high.
            if (firstRotation == 90 || firstRotation == 270) {
                firstWidth = frame1.getHeight();
                firstHeight = frame1.getWidth();
            }

            if (secondRotation == 90 || secondRotation == 270) {
                secondWidth = frame2.getHeight();
                secondHeight = frame2.getWidth();
            }

            // The output size comes from setRects, not from the frames.
            outputRenderer.setOutputSize(outputWidth, outputHeight);
        }

        // Each input turns its frame into a texture id, with -1 for failure; timestamps update
        // only on success.
        texture1 = inputProcessor1.processFrame(frame1);

        if (texture1 != -1) {
            firstFrameTime = System.currentTimeMillis();
        }

        texture2 = inputProcessor2.processFrame(frame2);
        if (texture2 != -1) {
            secondFrameTime = System.currentTimeMillis();
        }

        // Notified before the texture check, so it fires even for passes that draw nothing.
        notifyFrameListener();

        // A failed input ends the pass: the waiting submitter is woken and no buffer swap follows.
        if (texture1 == -1 || texture2 == -1) {
            signalFrameDone();
            return false;
        }

        TXCLog.i("TXCombineProcess","===onCombineVideo===: frame pts = " + frame1.getPts() + ", frame2 pts = " + frame2.getPts());

        int textureId = joinTextures(texture1, texture2, frame1, frame2);

        BitmapUtils.dumpTexture(textureId, outputWidth, outputHeight);

        // A -1 from the joiner skips rendering, but the pass still returns true, so the loop swaps
        // buffers.
        if (textureId != -1) {
            outputRenderer.render(textureId);
        }

        signalFrameDone();

        return true;
    }

    /**
     * Example: output 1080x960 with rects (0,0,540,960) and (540,0,540,960) puts input 1 in the
     * left half and input 2 in the right; each crop starts at the origin with its rect's size.
     */
    private int joinTextures(int textureId1, int textureId2, VideoFrame frame1, VideoFrame frame2) {
        int textureId = -1;
        // Fewer than two rects returns -1 without joining; entries beyond the second are ignored.
        if (rects.size() < 2) {
            Log.w("TXCombineProcess", "join picture must has two TXAbsoluteRect!!!");
            return -1;
        }

        TXVideoEditConstants.TXAbsoluteRect rect1 = rects.get(0);

        JoinInput input1 = new JoinInput();
        input1.textureId = textureId1;
        input1.format = 0;
        input1.width = rect1.width;
        input1.height = rect1.height;

        input1.cropRect = new Rect(0, 0, rect1.width, rect1.height);
        input1.targetRect = new Rect(rect1.x, rect1.y, rect1.width, rect1.height);

        TXVideoEditConstants.TXAbsoluteRect rect2 = rects.get(1);
        JoinInput input2 = new JoinInput();
        input2.textureId = textureId2;
        input2.format = 0;
        input2.width = rect2.width;
        input2.height = rect2.height;

        input2.cropRect = new Rect(0, 0, rect2.width, rect2.height);
        input2.targetRect = new Rect(rect2.x, rect2.y, rect2.width, rect2.height);

        JoinInput[] joinInring = new JoinInput[2];
        joinInring[0] = input1;
        joinInring[1] = input2;

        // Canvas and output are both set to the combined output size from setRects.
        joiner.setCanvasSize(outputWidth, outputHeight);
        joiner.setOutputSize(outputWidth, outputHeight);

        textureId = joiner.join(joinInring, 0);
        return textureId;
    }
}
