package com.daltanex.videoplayer.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.daltanex.videoplayer.VideoBaseManager;
import com.daltanex.videoplayer.utils.Debuger;
import com.daltanex.videoplayer.video.base.AbstractMediaPlayer;

import java.io.FileDescriptor;
import java.io.IOException;

/**
 * 系统 MediaPlayer 内核
 */
public class SystemMediaPlayer extends AbstractMediaPlayer implements
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnVideoSizeChangedListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener {

    private static final String TAG = "SystemMediaPlayer";

    private final MediaPlayer mInternalPlayer = new MediaPlayer();

    private String mDataSource;

    private float speed = 1;

    public SystemMediaPlayer() {
        mInternalPlayer.setOnPreparedListener(this);
        mInternalPlayer.setOnCompletionListener(this);
        mInternalPlayer.setOnBufferingUpdateListener(this);
        mInternalPlayer.setOnSeekCompleteListener(this);
        mInternalPlayer.setOnVideoSizeChangedListener(this);
        mInternalPlayer.setOnErrorListener(this);
        mInternalPlayer.setOnInfoListener(this);
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException {
        mDataSource = uri.toString();
        mInternalPlayer.setDataSource(context, uri);
    }

    @Override
    public void setDataSource(String path) throws IOException {
        mDataSource = path;
        mInternalPlayer.setDataSource(path);
    }

    @Override
    public void setDataSource(FileDescriptor fd) throws IOException {
        mInternalPlayer.setDataSource(fd);
    }

    @Override
    public String getDataSource() {
        return mDataSource;
    }

    @Override
    public void prepareAsync() {
        Debuger.printfLog(TAG, "prepareAsync: " + mDataSource);
        mInternalPlayer.prepareAsync();
    }

    @Override
    public void setDisplay(SurfaceHolder surfaceHolder) {
        mInternalPlayer.setDisplay(surfaceHolder);
    }

    @Override
    public void setSurface(Surface surface) {
        mInternalPlayer.setSurface(surface);
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        mInternalPlayer.setScreenOnWhilePlaying(screenOn);
    }

    @Override
    public void start() {
        mInternalPlayer.start();
    }

    @Override
    public void stop() {
        mInternalPlayer.stop();
    }

    @Override
    public void pause() {
        mInternalPlayer.pause();
    }

    @Override
    public void release() {
        resetListeners();
        mInternalPlayer.release();
    }

    @Override
    public void reset() {
        mInternalPlayer.reset();
    }

    /**
     * 倍速要 Android 6.0 以上，且只在准备好之后生效
     */
    @Override
    public void setSpeed(float speed) {
        this.speed = speed;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                PlaybackParams params = mInternalPlayer.getPlaybackParams();
                mInternalPlayer.setPlaybackParams(params.setSpeed(speed));
            } catch (Exception e) {
                Debuger.printfError(TAG, "setSpeed: " + e);
            }
        }
    }

    @Override
    public float getSpeed() {
        return speed;
    }

    @Override
    public void setVolume(float volume) {
        mInternalPlayer.setVolume(volume, volume);
    }

    @Override
    public void setLooping(boolean looping) {
        mInternalPlayer.setLooping(looping);
    }

    @Override
    public boolean isPlaying() {
        try {
            return mInternalPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    @Override
    public void seekTo(long timeMs) {
        mInternalPlayer.seekTo((int) timeMs);
    }

    @Override
    public int getVideoWidth() {
        return mInternalPlayer.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return mInternalPlayer.getVideoHeight();
    }

    @Override
    public int getVideoSarNum() {
        return 1;
    }

    @Override
    public int getVideoSarDen() {
        return 1;
    }

    @Override
    public long getCurrentPosition() {
        try {
            return mInternalPlayer.getCurrentPosition();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    @Override
    public long getDuration() {
        try {
            return mInternalPlayer.getDuration();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    /**
     * 单曲循环时循环，其他不循环
     */
    @Override
    public void setRepeatMode(int code) {
        mInternalPlayer.setLooping(code == VideoBaseManager.RepeatMode.REPEAT_MODE_ONE.getType());
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        notifyOnPrepared();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        notifyOnCompletion();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        notifyOnBufferingUpdate(percent);
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        notifyOnSeekComplete();
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        notifyOnVideoSizeChanged(width, height, 1, 1);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return notifyOnError(what, extra);
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return notifyOnInfo(what, extra);
    }
}
