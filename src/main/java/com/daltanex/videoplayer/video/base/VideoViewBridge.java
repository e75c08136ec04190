/*
 * Declares what a rendering view needs from the playback side: transport control, size and aspect
 * queries, speed and volume, listener slots, surface attachment, a saved last state and progress,
 * and cache operations keyed by URL. The player itself is reached through getPlayer, and callers
 * work only through these methods.
 */
package com.daltanex.videoplayer.video.base;

import android.content.Context;
import android.view.Surface;

import com.daltanex.videoplayer.listener.RenraRaPlayerListener;

import java.io.File;

/**
 * VideoView与渲染view的bridge层，让render不持有VideoVie，而是需要的接口
 */
public interface VideoViewBridge {

    IPlayerManager getPlayer();


    void start();

    void pause();

    void seekTo(long position);

    long getCurrentPosition();

    long getDuration();

    boolean isPlaying();

    int getVideoWidth();

    int getVideoHeight();

    void setSpeedPlaying(float speed, boolean soundTouch);

    void setSpeed(float speed);

    float getSpeed();

    float getVolume();

    void setVolume(float volume);

    int getVideoSarNum();

    int getVideoSarDen();

    int getCurrentVideoWidth();

    int getCurrentVideoHeight();

    /**
     * Only the current width and height have setters, while getVideoWidth and getVideoHeight are
     * read-only here, so the two pairs can hold different values.
     */
    void setCurrentVideoWidth(int videoWidth);

    void setCurrentVideoHeight(int videoHeight);

    RenraRaPlayerListener listener();

    void setListener(RenraRaPlayerListener listener);

    RenraRaPlayerListener lastListener();

    void setLastListener(RenraRaPlayerListener listener);

    void setDisplay(Surface surface);

    int getBufferedPercentage();

    void setRepeatMode(int repeatMode);

    void releaseMediaPlayer();

    void stop();

    String getPlayTag();

    int getPlayPosition();

    void setPlayTag(String playTag);

    void setPlayPosition(int playPosition);

    long getNetSpeed();

    boolean isRelease();

    void releaseSurface(Surface surface);


    /**
     * The last state, duration and progress each have a getter and a setter, so a caller can store
     * these values and read them back later.
     */
    int getLastState();

    void setLastState(int lastState);

    long getLastDuration();

    void setLastDuration(long lastDuration);

    long getLastProgress();

    void setLastProgress(long lastProgress);

    void prepare(String url, boolean looping, float speed, boolean cache, File cachePath);

    boolean isCacheFile();

    void clearCache(Context context, File cachePath, String url);

    boolean cachePreview(Context context, File cacheDir, String url);
}
