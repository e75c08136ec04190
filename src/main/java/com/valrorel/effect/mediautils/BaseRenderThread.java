/*
 * Runs an OpenGL render pipeline on its own HandlerThread. Public methods only post messages, and
 * RenderHadler runs them in order on that looper, so EGL and GL state is touched from one thread.
 * The constructor posts MSG_INIT_DUMY to create an offscreen EGL context. Each output target added
 * later gets its own EGL wrapper that shares that context, plus a TerminalEndpoint filter
 * registered with the ImageRender. Subclasses build the render in handleCreateRender and hand it
 * over with setRender in handleInitRender. After startRender, frames come either from
 * sendRenderCommand calls or from an internal Timer at renderFps, and each frame pops one queued
 * face info before drawing.
 */
package com.valrorel.effect.mediautils;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.RequiresApi;

import com.core.glcore.config.Size;
import com.core.glcore.cv.MMCVInfo;
import com.core.glcore.gl.EGL14Wrapper;
import com.valrorel.effect.gpufilter.TerminalEndpoint;
import com.valrorel.effect.render.ImageRender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import project.android.imageprocessing.filter.BasicFilter;

/**
 *opengl 渲染线程
 *
 */

public class BaseRenderThread {
    /**
     * Called on the render thread just before and just after each frame is handled, even when
     * drawing is skipped.
     */
    public OnRenderListener onRenderListener = null;
    /**
     * Passed as surfaceType: CODEC_SURFACE builds a MediaCodec EGL surface, and any other value
     * builds a screen EGL surface.
     */
    public static int CODEC_SURFACE = 1;
    public static int NORMAL_SURFACE = 2;
    /**
     * Downstream render threads added as targets; face info, stopRender and release are forwarded
     * to each of them.
     */
    private List<BaseRenderThread> mTargetList = new ArrayList<BaseRenderThread>();
    /**
     * Every EGL wrapper created for a target; handleReleaseAll releases each one.
     */
    private List<EGL14Wrapper> mEglScreenList = new ArrayList<EGL14Wrapper>();
    /**
     * Keyed by the object passed to addTargetObject (the thread itself for a thread target, not
     * its input surface), so removal and resizing must use that same object.
     */
    private Map<Object, BasicFilter> mFilterMap = new HashMap<Object, BasicFilter>();
    private HandlerThread mHandleThread;
    private RenderHadler mRenderHandler;
    /**
     * FIFO of face info: each MSG_UPDATE_FACE_INFO appends one and each MSG_POP_MMCVINFO takes
     * one, so posting one face info per render command keeps them paired.
     */
    private LinkedList<MMCVInfo> mFaceInfoList = new LinkedList<MMCVInfo>();

    ImageRender mRender;
    private EGL14Wrapper mRenderWrapper;
    /**
     * Offscreen EGL surface made current on the render thread; its context is shared with every
     * target surface.
     */
    protected EGL14Wrapper mDumyScreen;
    /**
     * Face info used for drawing; if the queue is empty when a pop runs, the previous value is
     * kept and reused.
     */
    private MMCVInfo mmcvInfo;
    private OnProcessCommonCommand mOnProcessCommondListener;

    private int renderFps = 60;
    /**
     * Timer period in ms, using integer division: 1000 / 60 = 16.
     */
    private int renderDuration = 1000 / renderFps;

    private Timer mSamplerTimer;
    private boolean clearScreenSurface = false;
    private boolean driverByInnerTimer = false; //外部主动驱动 or 内部驱动

    /**
     * Ensures handleInitRender runs at most once, however often startRender is called.
     */
    private boolean handleInitRender = false;
    /**
     * -1 means frames are stamped with the wall-clock time instead of an external timestamp.
     */
    private long curTimeStampMs = -1;

    /**
     * getLooper waits until the new thread's looper is ready. MSG_INIT_DUMY is therefore the first
     * queued message, so the shared context exists before any MSG_ADD_TARGET is handled.
     */
    BaseRenderThread(String threadName) {
        if (threadName == null) {
            threadName = "BaseRenderThread" + System.currentTimeMillis();
        }
        mHandleThread = new HandlerThread(threadName);
        mHandleThread.start();
        mRenderHandler = new RenderHadler(mHandleThread.getLooper());
        mRenderHandler.sendMessage(mRenderHandler.obtainMessage(RenderHadler.MSG_INIT_DUMY));
    }

    //增加新的渲染显示界面
    public void addTargetSurface(Object target) {
        addTargetObject(target, NORMAL_SURFACE);
    }

    //addTargetObject(instance of BaseRenderThread,NORMAL_SURFACE)
    public void addTargetObject(Object target, int surfaceType) {
        if (target != null) {
            mRenderHandler.sendMessage(mRenderHandler.obtainMessage(RenderHadler.MSG_ADD_TARGET, surfaceType, 0, target));
        }

    }

    //surface used when this thread is added as a render target
    protected Object getInputSurface() {
        return null;
    }

    public void addRenderFilter(BasicFilter filter) {

    }

    /**
     * Pending frames are dropped first so that none is drawn between this call and the filter
     * swap; the target is cast to BasicFilter on the render thread.
     */
    public void addTargetFilter(Object target) {
        if (target != null) {
            mRenderHandler.removeMessages(RenderHadler.MSG_RENDER_TARGET);
            mRenderHandler.sendMessage(mRenderHandler.obtainMessage(RenderHadler.MSG_UPDATE_FILTER, target));
        }
    }

    //忽略新的图像直至外部输入
    public void clearSurface() {
        this.clearScreenSurface = true;
        this.curTimeStampMs = -1;
    }


    //释放引用
    public void removeTarget(Object target) {
        if (target != null) {
            mRenderHandler.sendMessage(mRenderHandler.obtainMessage(RenderHadler.MSG_REMOVE_TARGET, target));
        }

    }


    public void setImageRenderSize(Size size) {
        mRenderHandler.sendMessage(mRenderHandler.obtainMessage(RenderHadler.MSG_UPDATE_IMG_RENDER_SIZE, size));
    }

    /**
     * Handled by the RenderSize overload, which resizes the terminal filter stored for that
     * surface key.
     */
    public void setScreenRenderSize(Object surface, Size size) {
        mRenderHandler.sendMessage(mRenderHandler.obtainMessage(RenderHadler.MSG_UPDATE_SCR_RENDER_SIZE, new RenderSize(surface, size)));
    }

    /**
     * Init is posted before start so the render exists when start registers the terminal filters;
     * later calls skip init and only re-register and restart the timer.
     */
    public void startRender() {
        mRenderHandler.sendMessage(mRenderHandler.obtainMessage(RenderHadler.MSG_INIT_RENDER));
        mRenderHandler.sendMessage(mRenderHandler.obtainMessage(RenderHadler.MSG_START_RENDER));

    }

    public void createRender() {
        mRenderHandler.sendMessage(mRenderHandler.obtainMessage(RenderHadler.MSG_CREATE_RENDER));
    }


    /**
     * Stops downstream threads first and cancels the timer from the caller's thread, then posts
     * MSG_STOP_RENDER to clear queued frames on the render thread. driverByInnerTimer stays set,
     * so a later startRender restarts the timer.
     */
    public void stopRender() {
        clearSurface();
        for (BaseRenderThread target : mTargetList) {
            target.stopRender();
        }
        if (this.mSamplerTimer != null) {
            this.mSamplerTimer.cancel();
            this.mSamplerTimer = null;
        }
        mRenderHandler.removeMessages(RenderHadler.MSG_RENDER_TARGET);
        mRenderHandler.sendMessage(mRenderHandler.obtainMessage(RenderHadler.MSG_STOP_RENDER));
    }

    /**
     * Sets the skip flag first so frames already queued before MSG_RELEASE_ALL do not draw.
     */
    public void release() {
        clearSurface();
        mRenderHandler.sendMessage(mRenderHandler.obtainMessage(RenderHadler.MSG_RELEASE_ALL));
    }

    /**
     * fps 0 is ignored; fps 30 gives a 1000 / 30 = 33 ms period. If a timer is already running,
     * MSG_TIMER_RUNNING does nothing, so the new rate only takes effect after the timer is
     * cancelled and rescheduled.
     */
    public void setRenderFPS(int fps) {
        if (fps != 0) {
            renderFps = fps;
            renderDuration = 1000 / renderFps;
            driverByInnerTimer = true;
            mRenderHandler.sendMessage(mRenderHandler.obtainMessage(RenderHadler.MSG_TIMER_RUNNING));
        }

    }

    /**
     * The pop is posted before the render message, so each frame draws with the next queued face
     * info.
     */
    public void sendRenderCommand() {
        if (mRenderHandler != null) {
            mRenderHandler.sendMessage(mRenderHandler.obtainMessage(RenderHadler.MSG_POP_MMCVINFO));
            mRenderHandler.sendMessage(mRenderHandler.obtainMessage(RenderHadler.MSG_RENDER_TARGET));
        }
    }

    /**
     * Plain field write, read by handleRenderTarget on the render thread.
     */
    public void updateTimestamp(long timeStamp) {

        this.curTimeStampMs = timeStamp;
    }

    public EGL14Wrapper getRenderWrapper() {
        return mRenderWrapper;
    }

    public void setRenderWrapper(EGL14Wrapper mRenderWrapper) {
        this.mRenderWrapper = mRenderWrapper;
    }


    public void setFaceInfo(MMCVInfo info) {
        mRenderHandler.sendMessage(mRenderHandler.obtainMessage(RenderHadler.MSG_UPDATE_FACE_INFO, info));
    }

    public void setOnProcessCommondListener(OnProcessCommonCommand listener) {
        mOnProcessCommondListener = listener;
    }

    /**
     * Example: adding a BaseRenderThread hands its new wrapper to that thread, tracks it in
     * mTargetList and draws into its getInputSurface(). The endpoint is registered now only if a
     * render exists; otherwise handleStartRender registers it later from mFilterMap.
     */
    private void handleAddTarget(int surfaceType, Object target) {
        if (target != null) {
            EGL14Wrapper wrapper = new EGL14Wrapper();
            Object surface = target;
            if (target instanceof BaseRenderThread) {
                BaseRenderThread thread = (BaseRenderThread) target;
                surface = thread.getInputSurface();
                thread.setRenderWrapper(wrapper);
                mTargetList.add(thread);
            }


            if (surfaceType == CODEC_SURFACE) {
                wrapper.createMediaCodecEgl((mDumyScreen == null) ? null : mDumyScreen.mEGLContext, surface);
            } else {
                wrapper.createScreenEgl((mDumyScreen != null) ? mDumyScreen.mEGLContext : null, surface);
            }
            mEglScreenList.add(wrapper);
            TerminalEndpoint outFilter = new TerminalEndpoint();
            outFilter.addTerminalScreen(wrapper, mDumyScreen);
            if (this.mRender != null) {
                this.mRender.registerTerminalFilters(outFilter);
            }
            mFilterMap.put(target, outFilter);
        }
    }

    /**
     * Leaves the dummy surface current on the render thread; a second call does nothing.
     */
    private void handleInitDumyScreen() {
        if (mDumyScreen == null) {
            mDumyScreen = new EGL14Wrapper();
            mDumyScreen.createDummyScreenEgl();
            mDumyScreen.makeCurrent();
        }
    }

    /**
     * The endpoint is unregistered from the render before it is destroyed, and its EGL surface is
     * released last.
     */
    private void handleRemoveTarget(Object target) {
        if (target instanceof BaseRenderThread) {
            BaseRenderThread thread = (BaseRenderThread) target;

            mTargetList.remove(thread);
        }
        BasicFilter endFilter = mFilterMap.get(target);
        if (endFilter instanceof TerminalEndpoint) {
            EGL14Wrapper wrapper = ((TerminalEndpoint) endFilter).getScreenWrapper();
            if (this.mRender != null) {
                this.mRender.unregisterTerminalFilters(endFilter);
            }
            endFilter.destroy();
            mEglScreenList.remove(wrapper);
            wrapper.releaseEgl();
        }
        mFilterMap.remove(target);
    }


    /**
     * mRender must already be set, normally by a subclass's handleInitRender; otherwise the draw
     * throws, and the MSG_RENDER_TARGET case catches and prints it. The dummy context is made
     * current again on each frame.
     */
    protected void handleRenderTarget() {
        long preTimeStampMs = System.currentTimeMillis();
        if (onRenderListener != null) {
            onRenderListener.beforeOnDrawFrame();
        }
        if (mDumyScreen != null && !this.clearScreenSurface) {
            mDumyScreen.makeCurrent();
            mRender.updateMMcvInfo(mmcvInfo);
            if (curTimeStampMs >= 0) {
                mRender.setTimeStamp(curTimeStampMs);
            } else {
                mRender.setTimeStamp(System.currentTimeMillis());
            }
            mRender.drawFrame();
        }

        if (onRenderListener != null) {
            onRenderListener.afterOnDrawFrame();
        }
    }

    /**
     * Forwards the info to downstream threads (queued on their own handlers) before adding it to
     * the local queue.
     */
    private void handleUpdateFaceInfo(Object info) {
        MMCVInfo mmcvInfo = (MMCVInfo) info;
        for (BaseRenderThread target : mTargetList) {
            target.setFaceInfo(mmcvInfo);
        }
        mFaceInfoList.addLast(mmcvInfo);
    }

    /**
     * An empty queue leaves mmcvInfo unchanged.
     */
    private void handlePopFaceInfo() {
        if (mFaceInfoList.size() > 0) {
            this.mmcvInfo = mFaceInfoList.pollFirst();
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    protected void handleReleaseAll() {
        mRenderHandler.removeMessages(RenderHadler.MSG_RENDER_TARGET);
        if (mRender != null) {
            mRender.release();
            mRender = null;
        }
        for (EGL14Wrapper wrapper : mEglScreenList) {
            wrapper.releaseEgl();
        }
        for (BaseRenderThread thread : mTargetList) {
            thread.release();
        }
        if (mDumyScreen != null) {
            mDumyScreen.releaseEgl();
        }
        mFilterMap.clear();
        mHandleThread.quitSafely();
    }

    /**
     * Hook run on the render thread by createRender; subclasses build their render here.
     */
    protected void handleCreateRender() {
    }

    /**
     * Hook run once, on the first MSG_INIT_RENDER.
     */
    protected void handleInitRender() {
    }

    /**
     * Registers every stored endpoint, including those added before the render existed, and
     * restarts the timer if timer-driven.
     */
    protected void handleStartRender() {
        clearScreenSurface = false;
        for (BasicFilter endFilter : mFilterMap.values()) {
            if (this.mRender != null) {
                this.mRender.registerTerminalFilters(endFilter);
            }
        }
        if (driverByInnerTimer) {
            mRenderHandler.sendMessage(mRenderHandler.obtainMessage(RenderHadler.MSG_TIMER_RUNNING));
        }
    }

    /**
     * Receives a rebuilt message whose what, arg1 and obj are the command id, parameter and object
     * given to sendCommond.
     */
    protected void handleProcessCommonCommand(Message message) {
    }

    protected void handleUpdateScreenRenderSize(Size size) {
    }

    /**
     * An unknown target or a null size throws inside the try, and the empty catch turns the call
     * into a no-op.
     */
    protected void handleUpdateScreenRenderSize(RenderSize renderSize) {
        try {
            Size size = renderSize.getSize();
            BasicFilter basicFilter = mFilterMap.get(renderSize.getTarget());
            basicFilter.setRenderSize(size.getWidth(), size.getHeight());
        } catch (Exception e) {
        }
    }

    protected void handleUpdateImageRenderSize(Size size) {
    }

    protected void handleUpdateFilter(BasicFilter filter) {
    }

    /**
     * The subclass command id goes into arg1 and its parameter into arg2; MSG_PROCESS_COMMON
     * unpacks them into a fresh message.
     */
    protected void sendCommond(int what) {
        mRenderHandler.sendMessage(mRenderHandler.obtainMessage(RenderHadler.MSG_PROCESS_COMMON, what, 0));
    }

    protected void sendCommond(int what, int arg1) {
        mRenderHandler.sendMessage(mRenderHandler.obtainMessage(RenderHadler.MSG_PROCESS_COMMON, what, arg1));
    }

    protected void sendCommond(int what, Object obj) {
        mRenderHandler.sendMessage(mRenderHandler.obtainMessage(RenderHadler.MSG_PROCESS_COMMON, what, 0, obj));
    }


    /**
     * Same pop-then-render pair as sendRenderCommand, for subclass use.
     */
    protected void sendNewRenderCommond() {
        mRenderHandler.sendMessage(mRenderHandler.obtainMessage(RenderHadler.MSG_POP_MMCVINFO));
        mRenderHandler.sendMessage(mRenderHandler.obtainMessage(RenderHadler.MSG_RENDER_TARGET));
    }


    private class RenderHadler extends Handler {


        /**
         * Codes are only compared with each other, so a new message needs an unused value.
         */
        static final int MSG_ADD_TARGET = 1;
        static final int MSG_REMOVE_TARGET = 2;
        static final int MSG_RENDER_TARGET = 4;
        static final int MSG_PROCESS_COMMON = 5;
        static final int MSG_UPDATE_FACE_INFO = 6;
        static final int MSG_RELEASE_ALL = 7;
        static final int MSG_START_RENDER = 8;
        static final int MSG_STOP_RENDER = 9;
        static final int MSG_TIMER_RUNNING = 16;
        static final int MSG_CREATE_RENDER = 17;
        static final int MSG_UPDATE_IMG_RENDER_SIZE = 18;
        static final int MSG_UPDATE_SCR_RENDER_SIZE = 19;
        static final int MSG_INIT_RENDER = 21;
        static final int MSG_UPDATE_FILTER = 22;
        static final int MSG_POP_MMCVINFO = 23;
        static final int MSG_INIT_DUMY = 24;

        RenderHadler(Looper looper) {
            super(looper);
        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ADD_TARGET:
                    handleAddTarget(msg.arg1, msg.obj);
                    break;
                case MSG_REMOVE_TARGET:
                    handleRemoveTarget(msg.obj);
                    break;
                case MSG_RENDER_TARGET:
                // Catching Throwable keeps the looper alive when a frame fails.
                try {
                    handleRenderTarget();
                }catch (Throwable e){
                    e.printStackTrace();
                }
                    break;
                // The listener receives the packed message (what is MSG_PROCESS_COMMON); the
                // subclass hook receives the unpacked copy.
                case MSG_PROCESS_COMMON:
                    if (mOnProcessCommondListener != null) {
                        mOnProcessCommondListener.processCommonCommand(msg);
                    }
                    Message temp = new Message();
                    temp.what = msg.arg1;
                    temp.arg1 = msg.arg2;
                    temp.obj = msg.obj;
                    handleProcessCommonCommand(temp);
                    break;
                case MSG_UPDATE_FACE_INFO:
                    handleUpdateFaceInfo(msg.obj);
                    break;
                case MSG_START_RENDER:
                    handleStartRender();
                    break;
                case MSG_STOP_RENDER:
                    // Clears queued timer starts and frames so nothing is drawn after the stop is
                    // handled.
                    removeMessages(RenderHadler.MSG_TIMER_RUNNING);

                    if (mSamplerTimer != null) {
                        mSamplerTimer.cancel();
                        mSamplerTimer = null;
                    }
                    removeMessages(RenderHadler.MSG_RENDER_TARGET);
                    break;

                case MSG_RELEASE_ALL:

                    handleReleaseAll();
                    break;
                case MSG_CREATE_RENDER:
                    handleCreateRender();
                    break;
                case MSG_TIMER_RUNNING:
                    // Only one timer is created. Its task runs on the Timer's own thread, but it
                    // only posts messages, so drawing stays on the render thread. The period is
                    // fixed when the timer is scheduled.
                    if (mSamplerTimer == null && driverByInnerTimer) {
                        mSamplerTimer = new Timer();
                        mSamplerTimer.schedule(new TimerTask() {
                            public void run() {
                                sendMessage(obtainMessage(MSG_POP_MMCVINFO));
                                sendMessage(obtainMessage(MSG_RENDER_TARGET));
                            }
                        }, 0, renderDuration);
                    }
                    break;
                case MSG_UPDATE_SCR_RENDER_SIZE:
                    // setScreenRenderSize always sends a RenderSize; a bare Size goes to the empty
                    // overload.
                    if (msg.obj instanceof RenderSize) {
                        handleUpdateScreenRenderSize((RenderSize) msg.obj);
                    } else {
                        handleUpdateScreenRenderSize((Size) msg.obj);
                    }
                    break;
                case MSG_UPDATE_IMG_RENDER_SIZE:
                    handleUpdateImageRenderSize((Size) msg.obj);
                    break;
                case MSG_UPDATE_FILTER:
                    handleUpdateFilter((BasicFilter) msg.obj);
                    break;
                case MSG_POP_MMCVINFO:
                    handlePopFaceInfo();
                    break;
                case MSG_INIT_RENDER:
                    if(!handleInitRender){
                        handleInitRender();
                        handleInitRender = true;
                    }
                    break;
                case MSG_INIT_DUMY:
                    handleInitDumyScreen();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Must run before the first frame; subclasses call it from handleInitRender.
     */
    public void setRender(ImageRender render) {
        this.mRender = render;
    }

    public boolean isDriverByInnerTimer() {
        return driverByInnerTimer;
    }

    /**
     * Only sets the flag; the timer starts on the next startRender or resumeInnerDrive.
     */
    public void setDriverByInnerTimer(boolean driverByInnerTimer) {
        this.driverByInnerTimer = driverByInnerTimer;
    }

    public interface OnRenderListener {
        void beforeOnDrawFrame();

        void afterOnDrawFrame();
    }

    public void setOnRenderListener(OnRenderListener listener) {
        this.onRenderListener = listener;
    }

    public interface OnProcessCommonCommand {
        void processCommonCommand(Message message);
    }


    /**
     * Pairs a target key from mFilterMap with its new output size for MSG_UPDATE_SCR_RENDER_SIZE.
     */
    public static class RenderSize {
        Object target;
        Size size;

        public RenderSize(Object target, Size size) {
            if (target == null || size == null) {
                new NullPointerException("Invalid argument !");
            }
            this.target = target;
            this.size = size;
        }

        public Object getTarget() {
            return this.target;
        }

        public Size getSize() {
            return this.size;
        }
    }

    /**
     * Cancels the timer and clears mSamplerTimer, so a later resume schedules a new timer.
     */
    public void stopInnerDrive() {
        // Removing pending MSG_RENDER_TARGET drops frames the timer has already queued.
        this.driverByInnerTimer = false;
        mRenderHandler.removeMessages(RenderHadler.MSG_RENDER_TARGET);
        mRenderHandler.removeMessages(RenderHadler.MSG_TIMER_RUNNING);

        if (mSamplerTimer != null) {
            mSamplerTimer.cancel();
            mSamplerTimer = null;
        }
    }
    /**
     * Schedules a new timer at the current renderDuration, unless one is already running.
     */
    public void resumeInnerDrive() {
        this.driverByInnerTimer = true;
        mRenderHandler.sendMessage(mRenderHandler.obtainMessage(RenderHadler.MSG_TIMER_RUNNING));
    }
}
