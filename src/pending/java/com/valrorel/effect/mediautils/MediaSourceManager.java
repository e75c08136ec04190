/*
 * Plays an ordered list of ranges, taken from a group of media sources, as one continuous stream.
 * Decoded audio and video go to a single DataOutPutCallback, with timestamps rebased so that each
 * range continues from the last timestamp of the range before it. Public calls post messages to a
 * private HandlerThread, and its handler runs range changes, pause, resume, seek and reset one at
 * a time. Each track's onRangeComplete ORs a bit into a completion mask, and once every track of
 * the current source has reported, the handler advances to the next range. addSourceGroup must be
 * called before start(), and pause() and resetAll() block until the handler thread signals back.
 */
package com.valrorel.effect.mediautils;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.valrorel.effect.util.StringUtil;

import java.nio.ByteBuffer;
import java.util.List;

public class MediaSourceManager {

    private static final String TAG = "MediaSourceManager";

    private HandlerThread mMsgThread;
    private SourceManagerRunable mMsgRunable;
    private MediaSource mSource;
    private MediaSourceConfig mSourceConfig;
    /**
     * Track mask of the current source, taken from getSourceType(): bit 0x01 means audio, bit 0x10
     * means video.
     */
    private int mSourceMediaType = 0;
    /**
     * Bits ORed in by each track's onRangeComplete. For a source of type 0x11, audio completion
     * gives 0x01 and video completion gives 0x11, which equals mSourceMediaType and triggers the
     * switch.
     */
    private int mCompleteMedia = 0;
    /**
     * Guards switching of source and config; it is held by initSource, seekWorking, resetWorking,
     * release and addSourceGroup. resetWorking re-enters it through initSource, which works
     * because Java monitors are reentrant.
     */
    private Object mSyncObj = new Object();
    /**
     * Makes the OR and the comparison in changeMediaStatus one step, so two tracks finishing
     * together cannot both miss, or both fire, the switch.
     */
    private Object mCheckSync = new Object();
    /**
     * mWait and mIsWait form the pause handshake: pause() clears the flag, and the handler sets it
     * and notifies once the source is paused.
     */
    private Object mWait = new Object();
    private boolean mIsWait = false;
    /**
     * Same handshake as mWait and mIsWait, used by resetAll() and MSG_RESET.
     */
    private Object mResetWait = new Object();
    private boolean mResetIsWait = false;

    /**
     * For each track, Start is the first raw pts of the current range (-1 until one arrives), Last
     * is the last rebased pts emitted, and Offset is the base for the current range. Example:
     * range 1 ends at rebased 5,000,000 us and range 2 starts at raw 12,000,000, so raw 12,040,000
     * is emitted as 5,040,000.
     */
    private long mAudioPtsOffset = 0;
    private long mLastAudioPts = 0;
    private long mStartAudioPts = -1L;
    private long mVideoPtsOffset = 0;
    private long mLastVideoPts = 0;
    private long mStartVideoPts = -1L;
    private DataOutPutCallback mSourceDataOutCallback = null;
    private SourceManagerStatusListener mStatusListener;

    /**
     * onSeekComplete runs on the handler thread after seekWorking finishes.
     */
    public interface SourceManagerStatusListener {
        void onSeekComplete();
    }

    public interface DataOutPutCallback {

        /**
         * Called with the new source's texture id each time a source becomes current.
         */
        void onOutputTextureChanged(int textureId);

        void onAudioDataCallback(ByteBuffer outputBuffer, int size, long pts);

        void onVideoDataCallback(ByteBuffer outputBuffer, int size, long pts, int flag);

        void onVideoDataFormat(MediaFormat format);

        void onAudioDataFormat(MediaFormat format);

        void onFinished();

        void onLoopbackAgain();

        /**
         * 正常情况下会在texture被onDrawFrame中更新图片时回调
         */
        void onTextureFrameAvailable(SurfaceTexture surfaceTexture);

        /**
         * 在surface纹理图像被更新之前被调用，返回false会导致updateTexImage不被调用
         * @param bufferInfo input:记录当前图像的presentTimeUs等， output:过滤器输出参数，如果为false则退出不会执行updateTexImage
         */
        boolean beforeVideoDataCallback(MediaCodec.BufferInfo bufferInfo);


        /**
         * The value is handed back unchanged to the source through getTextureRenderStatus; 0 is
         * used when no callback is set.
         */
        int getTextureFrameRenderStatus();
    }

    /**
     * In MANUAL mode, running out of ranges without looping pauses the source and calls
     * onFinished. In AUTO mode, the source is told to exit by itself, initSource returns false,
     * and changeSource then reports onFinished.
     */
    public static final int EXIT_MODEL_MANUAL = 0;
    public static final int EXIT_MODEL_AUTO = 1;
    /**
     * Index of the current range in getSourceActions(); a value equal to the list size means every
     * range has been played.
     */
    private int mActionIndex = 0;
    private boolean mLoopPlayback = false;
    private int mExitModel = EXIT_MODEL_MANUAL;
    /**
     * Written on the caller's thread and read by the handler when MSG_SEEK is processed.
     */
    private long mSeekPos;
    /**
     * One instance is reused for every frame to carry the rebased pts, so a receiver that keeps it
     * will see later frames' values.
     */
    private MediaCodec.BufferInfo mTempBufferInfo = new MediaCodec.BufferInfo();

    public void setDataOutputCallback(DataOutPutCallback callback) {
        mSourceDataOutCallback = callback;
    }

    public void setStatusListener(SourceManagerStatusListener listener) {
        mStatusListener = listener;
    }

    public void setLoopPlayback(boolean loop) {
        mLoopPlayback = loop;
    }

    private MediaSource.AudioSourceDataCallback mAudioDataOutCallback = new MediaSource.AudioSourceDataCallback() {

        @Override
        public void onDataCallback(ByteBuffer outputBuffer, int size, long pts) {
            if (mSourceDataOutCallback != null) {
                // The first sample of a range fixes the base that later samples are measured from.
                if (mStartAudioPts < 0) {
                    mStartAudioPts = pts;
                }
                long offsetPts = mAudioPtsOffset + (pts - mStartAudioPts);
                mSourceDataOutCallback.onAudioDataCallback(outputBuffer, size, offsetPts);
                // Rebasing and mLastAudioPts only advance while a data callback is set; with none,
                // samples are dropped untouched.
                mLastAudioPts = offsetPts;
            }
        }

        @Override
        public void onSourceFinished() {

        }

        @Override
        public void onRangeComplete() {
            // Bit 0x01 marks the audio track of the current range as done.
            changeMediaStatus(1);
        }

        @Override
        public void onOutputFomatChanged(MediaFormat format) {
            if (mSourceDataOutCallback != null) {
                mSourceDataOutCallback.onAudioDataFormat(format);
            }
        }
    };

    private MediaSource.VideoSourceDataCallback mVideoDataOutCallback = new MediaSource.VideoSourceDataCallback() {
        @Override
        public void onOutputFomatChanged(MediaFormat format) {
            if (mSourceDataOutCallback != null) {
                mSourceDataOutCallback.onVideoDataFormat(format);
            }
        }

        // Rebases the frame pts into mTempBufferInfo and asks beforeVideoDataCallback whether to
        // update the texture; per the interface doc, false skips updateTexImage. With no callback
        // it returns true and leaves the pts state alone.
        @Override
        public boolean onStartRendingOneTextureImage(MediaCodec.BufferInfo bufferInfo) {
            boolean doUpdate = true;
            if (mSourceDataOutCallback != null) {
                long pts = bufferInfo.presentationTimeUs;
                if (mStartVideoPts < 0) {
                    mStartVideoPts = pts;
                }
                long offsetPts = mVideoPtsOffset + (pts - mStartVideoPts);
                mTempBufferInfo.set(bufferInfo.offset, bufferInfo.size,
                        offsetPts, bufferInfo.flags);
                doUpdate = mSourceDataOutCallback.beforeVideoDataCallback(mTempBufferInfo);
                // Recorded even when the callback returns false, so the next range's offset still
                // follows skipped frames.
                mLastVideoPts = offsetPts;
            }
            return doUpdate;
        }

        @Override
        public void onFrameAvailabel(SurfaceTexture surfaceTexture) {
            if (mSourceDataOutCallback != null) {
                mSourceDataOutCallback.onTextureFrameAvailable(surfaceTexture);
            }
        }

        @Override
        public void onDataCallback(ByteBuffer outputBuffer, int size, long pts, int flag) {
            // Zero-size buffers are skipped entirely, so they cannot set mStartVideoPts.
            if (mSourceDataOutCallback != null && size > 0) {
                if (mStartVideoPts < 0) {
                    mStartVideoPts = pts;
                }
                long offsetPts = mVideoPtsOffset + (pts - mStartVideoPts);
                mSourceDataOutCallback.onVideoDataCallback(outputBuffer, size, offsetPts, flag);
                mLastVideoPts = offsetPts;
            }
        }

        @Override
        public void onSourceFinished() {

        }

        @Override
        public void onRangeComplete() {
            // Bit 0x10 marks the video track of the current range as done.
            changeMediaStatus(16);
        }

        @Override
        public int getTextureRenderStatus() {
            int ret = 0;
            if (mSourceDataOutCallback != null) {
                ret = mSourceDataOutCallback.getTextureFrameRenderStatus();
            }
            return ret;
        }
    };

    private void changeMediaStatus(int status) {
        synchronized (mCheckSync) {
            mCompleteMedia |= status;
            // Equality means every track present in the source must report. After release the
            // handler is null, so nothing is posted.
            if (mCompleteMedia == mSourceMediaType) {
                if (mMsgRunable != null) {
                    mMsgRunable.sendMessage(mMsgRunable.obtainMessage(SourceManagerRunable.MSG_CHANGE_SOURCE));
                }
            }
        }
    }

    /**
     * Makes the range at mActionIndex current, wires callbacks and starts it. Past the last range,
     * it loops, finishes or auto-exits instead. It returns false only with no config or in AUTO
     * exit mode.
     */
    private boolean initSource() {
        synchronized (mSyncObj) {
            if (mSourceConfig != null) {
                mCompleteMedia = 0;
                if (mActionIndex < mSourceConfig.getSourceActions().size()) {
                    // Detaches the previous source so its late callbacks no longer reach this
                    // manager.
                    if (mSource != null) {
                        mSource.pause();
                        mSource.setAudioDataCallback(null);
                        mSource.setVideoDataCallback(null);
                    }
                    MediaSourceConfig.Range range = mSourceConfig.getSourceActions().get(mActionIndex);
                    // The range's mId selects the source in getSourceGroup(), and only the span
                    // from mStartPtsUs to mEndPtsUse is played.
                    mSource = mSourceConfig.getSourceGroup().get(range.mId);
                    mSource.selectSourceRange(range.mStartPtsUs, range.mEndPtsUse);
                    mSourceMediaType = mSource.getSourceType();
                    // bit 0x01: audio track present
                    if ((mSourceMediaType & 1) != 0) {
                        mSource.setAudioDataCallback(mAudioDataOutCallback);
                        if (mSource.getAudioInfo() != null) mAudioDataOutCallback.onOutputFomatChanged(mSource.getAudioInfo());
                    }
                    // bit 0x10: video track present
                    if ((mSourceMediaType & 0x10) != 0) {
                        mSource.setVideoDataCallback(mVideoDataOutCallback);
                        if (mSource.getVideoInfo() != null) mVideoDataOutCallback.onOutputFomatChanged(mSource.getVideoInfo());
                    }
                    if (mSourceDataOutCallback != null) {
                        mSourceDataOutCallback.onOutputTextureChanged(mSource.getOutputSurfaceTextureId());
                    }
                    // Later ranges continue from the last emitted pts; the first range starts the
                    // timeline at zero.
                    if (mActionIndex != 0) {
                        mAudioPtsOffset = mLastAudioPts;
                        mVideoPtsOffset = mLastVideoPts;
                    } else {
                        mAudioPtsOffset = 0;
                        mVideoPtsOffset = 0;
                        mLastAudioPts = 0;
                        mLastVideoPts = 0;
                    }
                    mSource.start();
                    return true;
                } else if (mLoopPlayback) {
                    if (mSourceDataOutCallback != null) mSourceDataOutCallback.onLoopbackAgain();
                    if (mMsgRunable != null) {
                        mMsgRunable.sendMessage(mMsgRunable.obtainMessage(SourceManagerRunable.MSG_RESET));
                    }
                    return true;
                } else {
                    if (mExitModel == EXIT_MODEL_AUTO) {
                        if (mSource != null) mSource.setExitAuto(true);
                    } else {
                        if (mSource != null) {
                            mSource.pause();
                        }
                        if (mSourceDataOutCallback != null) mSourceDataOutCallback.onFinished();
                        return true;
                    }
                }
            }
            return false;
        }

    }

    /**
     * Without a config, start() and initSource do nothing and return false.
     */
    public void addSourceGroup(MediaSourceConfig sourceConfig) {
        synchronized (mSyncObj) {
            mSourceConfig = sourceConfig;
        }
    }

    /**
     * Creates the handler thread once; a repeat call reuses it and re-initialises the range at the
     * current mActionIndex on the caller's thread.
     */
    public boolean start() {
        if (mMsgRunable == null || mMsgThread == null) {
            mMsgThread = new HandlerThread("MediasourceManager");
            mMsgThread.start();
            mMsgRunable = new SourceManagerRunable(mMsgThread.getLooper());
        }
        return initSource();
    }

    public void release() {
        // Both flags are set first, so a caller polling in pause() or resetAll() gets out once the
        // handler thread is gone and can no longer set them.
        mIsWait = true;
        mResetIsWait = true;
        if (mMsgThread != null) {
            // Quitting the looper drops messages still pending, so queued seeks or resets are
            // lost.
            mMsgThread.quit();
            mMsgRunable = null;
            mMsgThread = null;
        }
        synchronized (mSyncObj) {
            if (mSourceConfig != null) {
                mSourceConfig.release();
                mSourceConfig = null;
            }
            // The listener, loop flag and exit mode are kept; everything else goes back to its
            // initial state.
            mSourceConfig = null;
            mSource = null;
            mSourceDataOutCallback = null;
            mActionIndex = 0;
            mCompleteMedia = 0;
            mSourceMediaType = 0;
            mAudioPtsOffset = 0;
            mLastAudioPts = 0;
            mStartAudioPts = -1L;
            mVideoPtsOffset = 0;
            mLastVideoPts = 0;
            mStartVideoPts = -1L;
        }

    }

    public boolean resetAll() {
            // The flag is cleared before posting so the loop below waits for this reset's
            // completion, not an earlier one. If there is no handler, nothing is posted and false
            // is returned without waiting.
            if (mMsgRunable != null) {
                mResetIsWait = false;
                mMsgRunable.sendMessage(mMsgRunable.obtainMessage(SourceManagerRunable.MSG_RESET));
            } else {
                return false;
            }

            synchronized (mResetWait) {
                // The 5 ms timeout rechecks the flag even without a notify, which matters when
                // release() sets it directly.
                while (!mResetIsWait) {
                    try {
                        mResetWait.wait(5);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
    }

    /**
     * Blocks the caller until the handler has paused the source. It returns at once if start() has
     * not created the handler.
     */
    public void pause() {
        if (mMsgRunable != null) {
            mIsWait = false;
            mMsgRunable.sendMessage(mMsgRunable.obtainMessage(SourceManagerRunable.MSG_PAUSE));
        } else {
            return;
        }
        synchronized (mWait) {
            while (!mIsWait) {
                try {
                    mWait.wait(5);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    public void resume() {
        if (mMsgRunable != null) {
            mMsgRunable.sendMessage(mMsgRunable.obtainMessage(SourceManagerRunable.MSG_RESUME));
        }
    }

    /**
     * Values other than EXIT_MODEL_MANUAL and EXIT_MODEL_AUTO are ignored.
     */
    public void setExitMode(int exitModel) {
        if (exitModel < 0 || exitModel > 1) {
            return;
        }
        mExitModel = exitModel;
    }

    /**
     * The position is in microseconds across the ranges laid end to end. The seek happens later on
     * the handler thread, so true only means it was queued; completion is reported through
     * onSeekComplete.
     */
    public boolean seek(long seekPos) {
        mSeekPos = seekPos;
        if (mMsgRunable != null) {
            mMsgRunable.sendMessage(mMsgRunable.obtainMessage(SourceManagerRunable.MSG_SEEK));
        }
        return true;
    }

    private void pauseWorking() {
        synchronized (mSyncObj) {
            if (mSource != null) {
                mSource.pause();
            }
        }

    }

    /**
     * Advances to the next range. Clearing the start pts lets the new range's first sample set its
     * base. If initSource returns false, onFinished is called on a fresh thread, not on the
     * handler thread.
     */
    private void changeSource() {
        mActionIndex++;
        mCompleteMedia = 0;
        mStartAudioPts = -1L;
        mStartVideoPts = -1L;
        if (!initSource()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (mSourceDataOutCallback != null) mSourceDataOutCallback.onFinished();
                }
            }, "MediaSourceManager" + StringUtil.getRandomString()).start();
        }
    }

    private void resumeWorking() {
        if (mSource != null) {
            mSource.resume();
        }
    }

    /**
     * Maps a timeline position to a range and an offset inside it, then restarts playback there.
     * Rebased output starts again from 0 after a seek. A negative position changes nothing but
     * still fires onSeekComplete.
     */
    private void seekWorking(long seekPos) {
        List<MediaSourceConfig.Range> rangeList = null;
        synchronized (mSyncObj) {
            if (seekPos >= 0) {
                if (mSource != null) {
                    mSource.pause();
                    mSource.setAudioDataCallback(null);
                    mSource.setVideoDataCallback(null);
                }
                long remainTime = seekPos;
                mActionIndex = 0;
                mLastAudioPts = 0;
                mLastVideoPts = 0;
                mAudioPtsOffset = 0;
                mVideoPtsOffset = 0;
                mCompleteMedia = 0;
                mStartAudioPts = -1L;
                mStartVideoPts = -1L;
                rangeList = mSourceConfig.getSourceActions();
                if (rangeList != null) {
                    // find the range containing the seek position and convert it to a position inside that source
                    for (MediaSourceConfig.Range range : rangeList) {
                        long larnge = range.mEndPtsUse - range.mStartPtsUs;
                        remainTime -= larnge;
                        if (remainTime < 0) {
                            // Start plus length plus the negative remainder gives the absolute
                            // position inside the source, here mStartPtsUs + 6 s - 3 s.
                            remainTime = range.mStartPtsUs + larnge + remainTime;
                            mSource = mSourceConfig.getSourceGroup().get(range.mId);
                            mSource.selectSourceRange(range.mStartPtsUs, range.mEndPtsUse);
                            break;
                        } else {
                            mActionIndex++;
                        }
                    }
                }
                // Reattaches the callbacks in the same way as initSource, since they were all
                // detached above.
                mSourceMediaType = mSource.getSourceType();
                if ((mSourceMediaType & 1) != 0) {
                    mSource.setAudioDataCallback(mAudioDataOutCallback);
                    if (mSource.getAudioInfo() != null) mAudioDataOutCallback.onOutputFomatChanged(mSource.getAudioInfo());
                }
                if ((mSourceMediaType & 0x10) != 0) {
                    mSource.setVideoDataCallback(mVideoDataOutCallback);
                    if (mSource.getVideoInfo() != null) mVideoDataOutCallback.onOutputFomatChanged(mSource.getVideoInfo());
                }
                if (mSourceDataOutCallback != null) {
                    mSourceDataOutCallback.onOutputTextureChanged(mSource.getOutputSurfaceTextureId());
                }
                mSource.startWidthTime(remainTime);
            }

        }
        // Called outside the lock.
        if (mStatusListener != null) {
            mStatusListener.onSeekComplete();
        }

    }

    /**
     * Restarts from the first range on a fresh timeline, with the same result as the first
     * start().
     */
    private void resetWorking() {
        synchronized (mSyncObj) {
            mActionIndex = 0;
            mLastAudioPts = 0;
            mLastVideoPts = 0;
            mAudioPtsOffset = 0;
            mVideoPtsOffset = 0;
            mCompleteMedia = 0;
            mStartAudioPts = -1L;
            mStartVideoPts = -1L;
            initSource();
        }

    }

    /**
     * Runs on mMsgThread, so range changes, pause, seek and reset never overlap one another.
     */
    private class SourceManagerRunable extends Handler {

        public static final int MSG_CHANGE_SOURCE = 1;
        public static final int MSG_PAUSE = 2;
        public static final int MSG_RESUME = 3;
        public static final int MSG_SEEK = 4;
        public static final int MSG_RESET = 5;

        SourceManagerRunable(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CHANGE_SOURCE:
                    changeSource();
                    break;
                case MSG_PAUSE:
                    pauseWorking();
                    // The flag is set only after pauseWorking returns, so pause() unblocks once
                    // the source is really paused.
                    synchronized (mWait) {
                        mIsWait = true;
                        mWait.notifyAll();
                    }
                    break;
                case MSG_RESUME:
                    resumeWorking();
                    break;
                case MSG_SEEK:
                    seekWorking(mSeekPos);
                    // Cleared so a later MSG_SEEK uses a freshly written position; a seek posted
                    // meanwhile sees 0 if it was written before this line.
                    mSeekPos = 0;
                    break;
                case MSG_RESET:
                    resetWorking();
                    synchronized (mResetWait) {
                        mResetIsWait = true;
                        mResetWait.notifyAll();
                    }

                    break;
                default:
                    break;
            }
        }
    }

}
