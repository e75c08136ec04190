/*
 * Defines the contract that a video playback engine implements, so callers can drive any engine
 * through one type. A caller supplies media in one of three forms, prepares it asynchronously,
 * attaches a display target, and then uses transport, speed, volume and looping controls. Events
 * come back through seven nested single-method listener interfaces, each registered by its own
 * setter. Query methods report playback state, position, duration and video dimensions.
 */
package com.daltanex.videoplayer.video.base;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.FileDescriptor;
import java.io.IOException;

public interface RenraRaPlayer {
    /**
     * The three overloads name the media by a content Uri together with a Context, by a path
     * string, or by an open FileDescriptor. Each declares the same checked IOException and runtime
     * exceptions.
     */
    void setDataSource(Context context, Uri uri)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;
    void setDataSource(String path)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;
    void setDataSource(FileDescriptor fd)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    String getDataSource();

    void prepareAsync();  //准备，异步方法

    /**
     * Output can be attached either through a SurfaceHolder or through a bare Surface.
     */
    void setDisplay(SurfaceHolder surfaceHolder);

    void setSurface(Surface surface);

    void setScreenOnWhilePlaying(boolean screenOn);

    void start() throws IllegalStateException;

    void stop() throws IllegalStateException;

    void pause() throws IllegalStateException;

    void release();

    void reset();

    void setSpeed(float speed);

    float getSpeed();

    void setVolume(float volume);

    void setLooping(boolean looping);

    /**
     * Every callback receives the player that raised it, so one listener instance can serve
     * several players and still tell them apart.
     */
    interface OnPreparedListener {
        void onPrepared(RenraRaPlayer mp);
    }


    interface OnBufferingUpdateListener {
        void onBufferingUpdate(RenraRaPlayer mp, int percent);
    }


    interface OnCompletionListener {
        void onCompletion(RenraRaPlayer mp);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(RenraRaPlayer mp);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(RenraRaPlayer mp, int width, int height);
    }


    /**
     * The error and info callbacks carry two int codes and return a boolean, unlike the other five
     * callbacks, which return void.
     */
    interface OnErrorListener {
        boolean onError(RenraRaPlayer mp, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(RenraRaPlayer mp, int what, int extra);
    }

    void setOnPreparedListener(final OnPreparedListener listener);

    void setOnBufferingUpdateListener(final OnBufferingUpdateListener listener);

    void setOnCompletionListener(final OnCompletionListener listener);

    void setOnSeekCompleteListener(final OnSeekCompleteListener listener);

    void setOnVideoSizeChangedListener(final OnVideoSizeChangedListener listener);

    void setOnErrorListener(final OnErrorListener listener);

    void setOnInfoListener(final OnInfoListener listener);

    boolean isPlaying();

    /**
     * The seek position is a long named in milliseconds, the same type returned by
     * getCurrentPosition and getDuration.
     */
    void seekTo(long timeMs) throws IllegalStateException;

    int getVideoWidth();

    int getVideoHeight();

    int getVideoSarNum();

    int getVideoSarDen();

    long getCurrentPosition();

    long getDuration();

    /**
     * 设置循环播放模式
     */
    void setRepeatMode(int code );

}
