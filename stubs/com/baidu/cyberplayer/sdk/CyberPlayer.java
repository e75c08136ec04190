// Stand-in for the Cyber player SDK's player. Its decoding kernel is absent here, so it renders
// nothing: settings and listeners are kept, prepareAsync reports an error (posted to the main
// thread, as a real prepare reports) instead of becoming prepared, and so start never plays.
package com.baidu.cyberplayer.sdk;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

public class CyberPlayer {

    private CyberPlayerManager.OnPreparedListener onPreparedListener;
    private CyberPlayerManager.OnVideoSizeChangedListener onVideoSizeChangedListener;
    private CyberPlayerManager.OnInfoListener onInfoListener;
    private CyberPlayerManager.OnSeekCompleteListener onSeekCompleteListener;
    private CyberPlayerManager.OnBufferingUpdateListener onBufferingUpdateListener;
    private CyberPlayerManager.OnErrorListener onErrorListener;
    private CyberPlayerManager.OnCompletionListener onCompletionListener;

    private String dataSource;
    private Surface surface;
    private boolean looping;
    private boolean screenOnWhilePlaying;
    private float leftVolume;
    private float rightVolume;
    private float speed = 1f;
    private boolean released;

    public void setOnPreparedListener(CyberPlayerManager.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnVideoSizeChangedListener(CyberPlayerManager.OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    public void setOnInfoListener(CyberPlayerManager.OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnSeekCompleteListener(CyberPlayerManager.OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    public void setOnBufferingUpdateListener(CyberPlayerManager.OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    public void setOnErrorListener(CyberPlayerManager.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnCompletionListener(CyberPlayerManager.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setDataSource(String path) {
        dataSource = path;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        screenOnWhilePlaying = screenOn;
    }

    public void setVolume(float leftVolume, float rightVolume) {
        this.leftVolume = leftVolume;
        this.rightVolume = rightVolume;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void prepareAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            CyberPlayerManager.OnErrorListener listener = onErrorListener;
            if (!released && listener != null) {
                listener.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0, null);
            }
        });
    }

    public void start() {
    }

    public void pause() {
    }

    public void release() {
        released = true;
    }

    public boolean isPlaying() {
        return false;
    }

    public void seekTo(long msec) {
    }

    public long getCurrentPosition() {
        return 0;
    }

    public long getDuration() {
        return 0;
    }
}
