/*
 * Adapts a CyberPlayer to the AbstractMediaPlayer interface and turns its callbacks into the base
 * class's notify calls. Setters record the data source, surface, looping flag and volume in
 * fields, and forward them only if an internal player already exists. prepareAsync builds the
 * player lazily, registers this object for every callback, applies the stored fields and starts
 * preparation. A delayed runnable reports buffering start if preparation is slow, and onPrepared
 * cancels it. stop and reset release the internal player and clear the field, so a later
 * prepareAsync starts over.
 */
package com.daltanex.videoplayer.video.dumedia;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.baidu.cyberplayer.sdk.CyberPlayer;
import com.baidu.cyberplayer.sdk.CyberPlayerManager;
import com.lorrofen.flow.common.ThreadUtils2;
import com.daltanex.videoplayer.VideoBaseManager;
import com.daltanex.videoplayer.player.CyberPlayerFactory;
import com.daltanex.videoplayer.utils.Debuger;
import com.daltanex.videoplayer.video.base.AbstractMediaPlayer;

import java.io.File;
import java.io.FileDescriptor;

/**
 * 百度播放器的管理器
 */

public class FlowDuMediaPlayer extends AbstractMediaPlayer implements
        CyberPlayerManager.OnBufferingUpdateListener,
        CyberPlayerManager.OnCompletionListener,
        CyberPlayerManager.OnErrorListener,
        CyberPlayerManager.OnInfoListener,
        CyberPlayerManager.OnPreparedListener,
        CyberPlayerManager.OnSeekCompleteListener,
        CyberPlayerManager.OnVideoSizeChangedListener {

    private static final String TAG = "FlowPlayerManager2";

    /**
     * Null until prepareAsync and again after stop or reset; each method that touches it checks
     * for null first.
     */
    private CyberPlayer mInternalPlayer;

    private Surface mSurface;
    private Context mContext;
    private String mDataSource;
    private boolean isLooping;
    protected File mCacheDir;
    protected boolean isCache = false;

    private int mVideoWidth;

    private int mVideoHeight;

    private float volume;

    private Runnable mDelayShowLoadingRunnable;

    public FlowDuMediaPlayer(Context context) {
        Debuger.printfLog(TAG, "FlowDuMediaPlayer 构造方法");
        mContext = context;
        mDelayShowLoadingRunnable = new DelayShowLoadingRunnable();
    }

    @Override
    public void setDataSource(String path) {
        setDataSource(mContext, Uri.parse(path));
    }

    @Override
    public void setDataSource(FileDescriptor fd) {
        // Only string and Uri sources are accepted; a file descriptor source always throws.
        throw new UnsupportedOperationException("no support");
    }

    @Override
    public void setDataSource(Context context, Uri uri) {
        Debuger.printfLog(TAG, "setDisplay :" + uri.getPath());
        // Kept as a string so prepareAsyncInternal can apply it to a player that doesn't exist
        // yet; if a player already exists, it is switched at once.
        mDataSource = uri.toString();
        if (mInternalPlayer != null) {
            mInternalPlayer.setDataSource(mDataSource);
        }
    }


    public void setCache(boolean cache) {
        this.isCache = cache;
    }

    public boolean isCache() {
        return isCache;
    }

    public File getCacheDir() {
        return mCacheDir;
    }

    public void setCacheDir(File cacheDir) {
        this.mCacheDir = cacheDir;
    }

    @Override
    public String getDataSource() {
        return mDataSource;
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        if (mInternalPlayer != null) {
            mInternalPlayer.setScreenOnWhilePlaying(screenOn);
        }
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        Debuger.printfLog(TAG, "setDisplay :" + sh);
        if (sh == null) {
            setSurface(null);
        } else {
            setSurface(sh.getSurface());
        }
    }


    @Override
    public void setSurface(Surface surface) {
        Debuger.printfLog(TAG, "setSurface :" + surface);
        // Stored even when no internal player exists, so prepareAsyncInternal can attach it later.
        mSurface = surface;
        if (mInternalPlayer != null) {
            if (mSurface != null) {
                // A surface that is no longer valid is dropped from the field, so a player built
                // later won't receive it.
                if (!mSurface.isValid()) {
                    mSurface = null;
                }
            }
            mInternalPlayer.setSurface(surface);
        }
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        Debuger.printfLog(TAG, "setRepeatMode :" + repeatMode);
        // Only REPEAT_MODE_ONE turns looping on, and any other value turns it off. The flag is
        // read only in prepareAsyncInternal, so it affects the next player built, not a running
        // one.
        isLooping = repeatMode == VideoBaseManager.RepeatMode.REPEAT_MODE_ONE.getType();
    }

    @Override
    public void prepareAsync() {
        Debuger.printfLog(TAG, "prepareAsync: " + mDataSource);
        // A second call while a player exists does nothing, so preparation doesn't restart until
        // stop or reset has cleared the field.
        if (mInternalPlayer == null) {
            prepareAsyncInternal();
        }
    }

    @Override
    public void start() throws IllegalStateException {
        Debuger.printfLog(TAG, "start");
        if (mInternalPlayer != null)
            mInternalPlayer.start();
    }

    @Override
    public void pause() throws IllegalStateException {
        Debuger.printfLog(TAG, "pause");
        if (mInternalPlayer != null)
            mInternalPlayer.pause();
    }

    @Override
    public void stop() throws IllegalStateException {
        Debuger.printfLog(TAG, "stop");
        if (mInternalPlayer != null) {
            // The player is released and the field is cleared, so a later prepareAsync builds a
            // new instance.
            mInternalPlayer.release();
            mInternalPlayer = null;
            ThreadUtils2.removeCallback(mDelayShowLoadingRunnable);
        }
    }


    /**
     * Every listener is registered before prepareAsync is called. volume starts at 0 as a float
     * field default, so a player built before any setVolume call starts silent.
     */
    protected void prepareAsyncInternal() {
        mInternalPlayer = CyberPlayerFactory.getInstance();
        mInternalPlayer.setOnPreparedListener(this);
        mInternalPlayer.setOnVideoSizeChangedListener(this);
        mInternalPlayer.setOnInfoListener(this);
        mInternalPlayer.setOnSeekCompleteListener(this);
        mInternalPlayer.setOnBufferingUpdateListener(this);
        mInternalPlayer.setOnErrorListener(this);
        mInternalPlayer.setOnCompletionListener(this);
        mInternalPlayer.setVolume(volume, volume);
        mInternalPlayer.setDataSource(mDataSource);
        if (mSurface != null) {
            mInternalPlayer.setSurface(mSurface);
        }
        mInternalPlayer.setLooping(isLooping);
        mInternalPlayer.prepareAsync();
        Debuger.printfLog(TAG, "prepareAsync");
        // Example: if onPrepared arrives 1200 ms after this, the posted runnable is removed before
        // it fires and only 702 is reported. If it arrives at 4000 ms, 701 goes out at 3000 ms and
        // 702 at 4000 ms.
        if (mDelayShowLoadingRunnable == null) {
            mDelayShowLoadingRunnable = new DelayShowLoadingRunnable();
        }
        // report buffering start if preparation takes longer than 3 seconds
        ThreadUtils2.postDelayed(mDelayShowLoadingRunnable, 3000L);
    }

    @Override
    public int getVideoWidth() {
        return mVideoWidth;
    }

    @Override
    public int getVideoHeight() {
        return mVideoHeight;
    }

    @Override
    public boolean isPlaying() {
        // Reports false rather than failing when no player exists, just as the position and
        // duration getters below report 0.
        return (mInternalPlayer == null) ? false : mInternalPlayer
                .isPlaying();
    }


    @Override
    public void seekTo(long msec) throws IllegalStateException {
        if (mInternalPlayer != null) {
            Debuger.printfLog(TAG, "seekTo: " + msec);
            mInternalPlayer.seekTo(msec);
        }
    }

    @Override
    public long getCurrentPosition() {
        return (mInternalPlayer == null) ? 0 : mInternalPlayer
                .getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return (mInternalPlayer == null) ? 0 : mInternalPlayer.getDuration();
    }

    @Override
    public void release() {
        // Without an internal player this does nothing, so the stored data source, surface and
        // context stay set.
        Debuger.printfLog(TAG, "release: ");
        if (mInternalPlayer != null) {
            reset();
        }
    }

    @Override
    public void reset() {
        Debuger.printfLog(TAG, "reset :");
        if (mInternalPlayer != null) {
            mInternalPlayer.release();
            mInternalPlayer = null;
        }
        if (mSurface != null) {
            mSurface = null;
        }
        // With the source cleared, a new setDataSource is needed before the next prepareAsync has
        // something to play.
        mDataSource = null;
        mVideoWidth = 0;
        mVideoHeight = 0;
        resetListeners();
        // setDataSource(Context, Uri) doesn't read mContext, so a later setDataSource(String)
        // still works after this.
        mContext = null;
    }

    @Override
    public void setVolume(float volume) {
        Debuger.printfLog(TAG, "setVolume :" + volume);
        // Stored so a player built later receives it; the same value goes to both the left and
        // right channels.
        this.volume = volume;
        if (mInternalPlayer != null) {
            mInternalPlayer.setVolume(volume, volume);
        }
    }

    @Override
    public void setSpeed(float speed) {
        Debuger.printfLog(TAG, "setSpeed :" + speed);
        // Speed isn't stored: with no internal player the value is dropped, and getSpeed reports 1
        // regardless.
        if (mInternalPlayer != null) {
            mInternalPlayer.setSpeed(speed);
        }
    }

    @Override
    public float getSpeed() {
        // always reports normal speed
        return 1;
    }

    @Override
    public void setLooping(boolean looping) {
        // As with setRepeatMode, only the field changes; an existing player keeps its looping
        // setting until a new one is built.
        this.isLooping = looping;
        Debuger.printfLog(TAG, "setLooping :" + looping);
    }

    public boolean isLooping() {
        return isLooping;
    }

    @Override
    public int getVideoSarNum() {
        // Sample aspect ratio is fixed at 1:1, and onVideoSizeChanged passes 1, 1 in place of the
        // SDK's values.
        return 1;
    }

    @Override
    public int getVideoSarDen() {
        return 1;
    }

    @Override
    public void onPrepared() {
        Debuger.printfLog(TAG, "onPrepared");
        // 702: buffering end
        notifyOnInfo(702, 0);
        ThreadUtils2.removeCallback(mDelayShowLoadingRunnable);
        notifyOnPrepared();
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int sarNum, int sarDen) {
        // The log shows the old size, because the fields are overwritten after it.
        Debuger.printfLog(TAG, "onVideoSizeChanged: mVideoHeight:" + mVideoHeight + " mVideoWidth:" + mVideoWidth);
        mVideoWidth = width;
        mVideoHeight = height;
        notifyOnVideoSizeChanged(width, height, 1, 1);
    }

    @Override
    public boolean onInfo(int what, int extra, Object o) {
        Debuger.printfError(TAG, "onInfo: " + what);
        // Whatever notifyOnInfo returns is handed back to the SDK as this callback's result.
        return notifyOnInfo(what, extra);

    }

    /**
     * Buffer progress from the SDK is ignored here, so no percentage is forwarded.
     */
    @Override
    public void onBufferingUpdate(int percent) {

    }

    @Override
    public void onSeekComplete() {
        Debuger.printfLog(TAG, "onSeekComplete :");
        notifyOnSeekComplete();
    }

    @Override
    public boolean onError(int what, int extra, Object o) {
        Debuger.printfLog(TAG, "notifyOnError: " + what);
        notifyOnError(what, extra);
        return false;
    }

    @Override
    public void onCompletion() {
        Debuger.printfLog(TAG, "onCompletion: ");
        notifyOnCompletion();
    }

    /**
     * An inner class so that run can call the outer instance's notifyOnInfo. It is posted from
     * prepareAsyncInternal and removed by onPrepared or stop; if neither happens within 3000 ms,
     * it fires once.
     */
    class DelayShowLoadingRunnable implements Runnable {

        @Override
        public void run() {
            // 701: buffering start
            notifyOnInfo(701, 0);
        }
    }
}
