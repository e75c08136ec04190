/*
 * Abstract base for a media source that holds the video size and rotation, audio parameters with
 * optional output overrides, a PTS range, and the audio, video and error callbacks through which
 * subclasses deliver data from prepare, start, pause, resume and seek. Video frames go to an
 * external texture wrapped in a SurfaceTexture and Surface, which is either supplied with
 * setOutputSurfaceTexture or built by createRenderSurface. createRenderSurface does this on a
 * dedicated HandlerThread in an EGL context shared with the one given to setmSharedContex, and
 * blocks the caller on textureCreateObj until that thread signals. release sends the matching
 * destroy message and waits for it before quitting the thread, so setmSharedContex must come
 * before createRenderSurface for a surface to be made there.
 */
package com.valrorel.effect.mediautils;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import com.core.glcore.gl.EGL14Wrapper;
import com.valrorel.effect.config.MRecorderActions;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * Media, camera, picture etc source access
 * */
public abstract class MediaSource {
    /**
     * Receives decoded audio buffers with their presentation time, format changes, and
     * end-of-source or end-of-range notices.
     */
    public interface AudioSourceDataCallback{
        void onDataCallback(ByteBuffer buffer, int size, long pts);

        void onOutputFomatChanged(MediaFormat outfmt);

        void onSourceFinished();

        void onRangeComplete();
    }

    /**
     * Video counterpart of the audio callback; it also gets each new SurfaceTexture frame from the
     * listeners registered in this class.
     */
    public interface VideoSourceDataCallback {
        void onDataCallback(ByteBuffer buffer, int size, long pts, int flag);

        void onOutputFomatChanged(MediaFormat outfmt);

        void onSourceFinished();

        void onRangeComplete();

        void onFrameAvailabel(SurfaceTexture surfaceTexture);

        int getTextureRenderStatus();
        //Show the texture to Encoder
        boolean onStartRendingOneTextureImage(MediaCodec.BufferInfo bufferInfo);
    }


    /**
     * The output-way constants and the media-type constants reuse the values 1 and 16, so they are
     * told apart only by the setter they are passed to.
     */
    public static final int MEDIA_OUT_BY_RAW = 1;
    public static final int MEDIA_OUT_BY_SURFACE_TEXTURE = 16;
    public static final int MEDIA_AUDIO = 1;
    public static final int MEDIA_VIDEO = 16;
    /**
     * Bitwise OR of 16 and 1, giving 17, meaning both audio and video.
     */
    public static final int MEDIA_VA = MEDIA_VIDEO | MEDIA_AUDIO;
    protected int mVideoWidth = 0;
    protected int mVideoHeight = 0;
    protected int mAudioSampleRate = 44100;
    protected int mAudioSampleBits = 16;
    protected int mAudioSampleChannels = 1;
    //For media resample
    protected int mOutAudioSampleRate = 0;
    protected int mOutAudioSampleBits = 0;
    protected int mOutAudioSampleChannels = 0;

    //steping channel for decoder
    protected int mVideoWidthStride = 0;
    protected int mColorFormat = 0;
    /**
     * Used by getRotation in preference to mExtRotation whenever it is non-zero.
     */
    protected int mRotation = 0;
    protected int mExtRotation = 0;
    protected long mDuration = 0;
    protected int mImageOutWay = MEDIA_OUT_BY_SURFACE_TEXTURE;
    //Ranges if need
    protected long mStartPtsUs = -1;
    protected long mSeekStartPts = 0;
    protected long mEndPtsUs = -1;
    //Select Frame Type auto detect or Audio Only,Video Only
    protected int mMediaType = MEDIA_VA;
    //Finishe will exit if value is true
    protected boolean mAutoExit = true;
    //Export frame tExture id
    protected int mSurfaceTextureId = -1;
    //Need create surfaceTexture
    protected SurfaceTexture mSurfaceTexture;
    protected Surface mRenderSurface;
    private EGL14Wrapper mSharedContex;
    //All call backs
    protected AudioSourceDataCallback mAudioDataCallback = null;
    protected VideoSourceDataCallback mVideoDataCallback = null;
    protected MRecorderActions.OnProcessErrorListener mProcessErrorListener = null;
    //Audio format
    protected MediaFormat mAudioFormat = null;
    protected MediaFormat mVideoFormat = null;

    ////////For Texture Create
    protected HandlerThread mTextureHandler = null;
    protected CreateTextureRunable mTextureRunable = null;

    public void setmSharedContex(EGL14Wrapper mSharedContex) {
        this.mSharedContex = mSharedContex;
    }

    private List<MediaFormat> mMediaFormatList;

    /**
     * Writes any positive output overrides into the stored audio format in place, so later readers
     * of mAudioFormat see the changed channel count and sample rate as well. For example, with
     * mOutAudioSampleRate 48000 and mOutAudioSampleChannels 0, only KEY_SAMPLE_RATE is changed.
     * Returns null if no audio format was set.
     */
    public MediaFormat getAudioInfo()
    {
        if(mAudioFormat != null){
            if(mOutAudioSampleChannels > 0){
                mAudioFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, mOutAudioSampleChannels);
            }
            if(mOutAudioSampleRate > 0){
                mAudioFormat.setInteger(MediaFormat.KEY_SAMPLE_RATE, mOutAudioSampleRate);
            }
        }
        return mAudioFormat;
    }


    public MediaFormat getVideoInfo() {
        return mVideoFormat;
    }

    public void setAudioDataCallback(AudioSourceDataCallback audioDataCallback) {
        mAudioDataCallback = audioDataCallback;
    }

    public void setVideoDataCallback(VideoSourceDataCallback videoDataCallback) {
        mVideoDataCallback = videoDataCallback;
    }

    public void setProcessErrorListener(MRecorderActions.OnProcessErrorListener listener)
    {
        mProcessErrorListener = listener;
    }


    public int getWidth() {
        return mVideoWidth;
    }

    public int getHeight() {
        return mVideoHeight;
    }

    /**
     * Falls back to mExtRotation only when mRotation is 0; for example, mRotation 0 and
     * mExtRotation 90 give 90.
     */
    public int getRotation() {
        return (mRotation == 0) ? mExtRotation : mRotation;
    }

    public long getDuration()
    {
        return mDuration;
    }

    /**
     * Returns the output override, not the source rate, so the value stays 0 until
     * setAudioOutputInfo succeeds.
     */
    public int getAudioSampleRate()
    {
        return mOutAudioSampleRate;
    }

    public int getAudioSampleBits()
    {
        return mOutAudioSampleBits;
    }

    public int getAudioSampleChannels()
    {
        return mOutAudioSampleChannels;
    }

    /**
     * All three values must be positive or nothing changes; for example, (48000, 16, 0) leaves the
     * earlier settings in place.
     */
    public void setAudioOutputInfo(int sampleRate, int sampleBit, int channels)
    {
        if(sampleRate <= 0 || sampleBit <= 0 || channels <= 0){
            return;
        }
        mOutAudioSampleRate = sampleRate;
        mOutAudioSampleBits = sampleBit;
        mOutAudioSampleChannels = channels;
    }
    public void setExitAuto(boolean flag){
        mAutoExit = flag;
    }

    /**
     * A non-negative start is always stored; the end is stored only if it is larger than that
     * start. For example, (1000, 500) sets the start to 1000 and keeps the old end, while (-1,
     * 5000) changes neither.
     */
    public void selectSourceRange(long start, long end){
        if(start >= 0){
            mStartPtsUs = start;
        }
        if(start >= 0 && start < end){
            mEndPtsUs = end;
        }
    }

    public void selectMediaType(int type){
        mMediaType = type;
    }

    public int getSourceType(){
        return mMediaType;
    }

    public void setImageOutputWay(int type){
        mImageOutWay = type;
    }

    public int getOutputSurfaceTextureId(){
        return mSurfaceTextureId;
    }

    /**
     * Takes a caller-made texture and surface; surfaceTexture must not be null because a listener
     * is set on it at once.
     */
    public void setOutputSurfaceTexture(SurfaceTexture surfaceTexture, int textureId, Surface renderSurface){
        mSurfaceTexture = surfaceTexture;
        mSurfaceTextureId = textureId;
        mRenderSurface = renderSurface;
        // The listener reads mVideoDataCallback when each frame arrives, so a callback set later
        // still receives frames.
        mSurfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
            @Override
            public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                if(mVideoDataCallback != null){
                    mVideoDataCallback.onFrameAvailabel(surfaceTexture);
                }
            }
        });
    }
    /**
     * Starts the texture thread and handler once and reuses them on later calls, then asks that
     * thread to create the texture. The caller blocks until isTextureCreated turns true or release
     * clears textureWaitFlag. Returns true in every case.
     */
    protected boolean createRenderSurface()
    {
        if(mTextureHandler == null) {
            mTextureHandler = new HandlerThread("Texturhandler");
            mTextureHandler.start();
        }
        if(mTextureRunable == null){
            mTextureRunable = new CreateTextureRunable(mTextureHandler.getLooper());
        }
        if(mTextureRunable != null && mTextureHandler != null){
            mTextureRunable.sendMessage(mTextureRunable.obtainMessage(CreateTextureRunable.MSG_CREATE_TEXTURE));
            synchronized (textureCreateObj){
                // Timed 10 ms waits recheck both flags, so the loop also ends when release clears
                // textureWaitFlag even if no notify reaches this thread.
                while (!isTextureCreated && textureWaitFlag){
                    try {
                        textureCreateObj.wait(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }else{
            mSurfaceTextureId = EGL14Wrapper.createOneExternalTexture();
            mSurfaceTexture = new SurfaceTexture(mSurfaceTextureId);
            mRenderSurface = new Surface(mSurfaceTexture);
            mSurfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
                @Override
                public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                    if(mVideoDataCallback != null){
                        mVideoDataCallback.onFrameAvailabel(surfaceTexture);
                    }
                }
            });
        }
        return true;
    }


    public abstract boolean prepare(String path, int bufferSize);

    public List<MediaFormat> getSourceMediaFormatList() {
        return mMediaFormatList;
    }

    public abstract boolean start();

    public abstract void stop();

    /**
     * Clears textureWaitFlag first so that a thread still waiting in createRenderSurface stops
     * looping.
     */
    public void release() {
        textureWaitFlag = false;
        mVideoWidth = 0;
        mVideoHeight = 0;
        mAudioSampleRate = 0;
        mAudioSampleBits = 0;
        mAudioSampleChannels = 0;
        mStartPtsUs = -1;
        mEndPtsUs = -1;
        mMediaType = MEDIA_VA;
        mAutoExit = false;
        mAudioDataCallback = null;
        mVideoDataCallback = null;
        if(mRenderSurface != null){
            mRenderSurface.release();
            mRenderSurface = null;
        }
        if(mSurfaceTexture != null){
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
        // The destroy message releases the EGL context on the thread that made it; the loop waits
        // for isTextureCreated to fall before quitting that thread, so the message is handled and
        // not lost.
        if(mTextureHandler != null && mTextureRunable != null){
            mTextureRunable.sendMessage(mTextureRunable.obtainMessage(CreateTextureRunable.MSG_DESTROY_TEXTURE));
            synchronized (textureCreateObj){
                while (isTextureCreated){
                    try {
                        textureCreateObj.wait(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            mTextureHandler.quit();
            mTextureRunable = null;
            mTextureHandler = null;
        }
        mProcessErrorListener = null;
        mSurfaceTextureId = 0;
    }

    /**
     * The time argument is ignored here and the call goes straight to start(); subclasses may
     * override this.
     */
    public boolean startWidthTime(long currTime) {
        return start();
    }

    public abstract void pause();

    public abstract void resume();

    public abstract void seek(long seconds);
    public abstract void resume(boolean flush);

    ///////////////////////////////////////////////////////////////////
    //以下代码用于内部使用
    ///////////////////////////////////////////////////////////////////
    private class CreateTextureRunable extends Handler{
        public static final int MSG_CREATE_TEXTURE = 1;
        public static final int MSG_DESTROY_TEXTURE = 2;
        /**
         * Offscreen EGL context owned by the texture thread, created once from the shared context
         * and kept until the destroy message.
         */
        EGL14Wrapper dumyCtx;
        CreateTextureRunable(Looper looper){
            super(looper);
        }

        /**
         * Runs on the texture HandlerThread, holding textureCreateObj while it works so that the
         * waiting loops observe the flag changes in order.
         */
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case MSG_CREATE_TEXTURE:{
                    synchronized (textureCreateObj){
                        // Without a shared context no EGL context is made, and the surface step
                        // below is skipped.
                        if(dumyCtx == null && mSharedContex != null) {
                            dumyCtx = new EGL14Wrapper();
                            dumyCtx.createDummyScreenEgl(mSharedContex.mEGLContext);
                        }
                        // A surface that is already present, such as one set through
                        // setOutputSurfaceTexture, is kept. The context is made current first
                        // because the texture must be created on this thread inside it.
                        if(mRenderSurface == null && dumyCtx != null){
                            dumyCtx.makeCurrent();
                            mSurfaceTextureId = EGL14Wrapper.createOneExternalTexture();
                            mSurfaceTexture = new SurfaceTexture(mSurfaceTextureId);
                            mRenderSurface = new Surface(mSurfaceTexture);
                            mSurfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
                                @Override
                                public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                                    if (mVideoDataCallback != null) {
                                        mVideoDataCallback.onFrameAvailabel(surfaceTexture);
                                    }
                                }
                            });
                        }
                        // Set after the attempt whether or not a surface was built, so the caller
                        // of createRenderSurface is released in every case.
                        isTextureCreated = true;
                        textureCreateObj.notifyAll();
                    }
                }
                break;

                case MSG_DESTROY_TEXTURE:{
                    synchronized (textureCreateObj){
                        if(mRenderSurface != null){
                            mRenderSurface.release();
                            mRenderSurface = null;
                        }
                        if(mSurfaceTexture != null){
                            mSurfaceTexture.release();
                            mSurfaceTexture = null;
                        }
                        // Cleared before the EGL context is released, while the lock is still
                        // held, so release wakes only after the lock is freed.
                        isTextureCreated = false;
                        textureCreateObj.notifyAll();
                        if(dumyCtx != null){
                            dumyCtx.releaseEgl();
                            dumyCtx = null;
                        }
                    }
                }
                break;

                default:
                    break;
            }
        }
    }

    /**
     * Shared by the caller and the texture thread, and guarded by textureCreateObj.
     */
    private boolean isTextureCreated = false;
    private Object textureCreateObj = new Object();
    /**
     * Once release sets this to false, nothing shown in this class sets it back to true.
     */
    private boolean textureWaitFlag = true;
}
