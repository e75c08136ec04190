package com.daltanex.videoplayer.player;

import android.content.Context;
import android.os.Message;
import android.view.Surface;

import com.daltanex.videoplayer.listener.ICacheManager;
import com.daltanex.videoplayer.model.FlowExoModel;
import com.daltanex.videoplayer.model.FlowVideoModel;
import com.daltanex.videoplayer.utils.Debuger;
import com.daltanex.videoplayer.video.base.BasePlayerManager;
import com.daltanex.videoplayer.video.base.RenraRaPlayer;

/**
 * 系统播放器的管理器
 */
public class SystemPlayerManager extends BasePlayerManager {

    private static final String TAG = "SystemPlayerManager";
    private SystemMediaPlayer mediaPlayer;
    private Surface surface;
    private boolean release;

    @Override
    public RenraRaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    @Override
    public void initVideoPlayer(Context context, Message msg, ICacheManager cacheManager) {
        mediaPlayer = new SystemMediaPlayer();
        release = false;
        FlowVideoModel videoModel = (FlowVideoModel) msg.obj;
        try {
            mediaPlayer.setLooping(videoModel.isLooping());
            mediaPlayer.setDataSource(videoModel.getUrl());
            if (msg.obj instanceof FlowExoModel && ((FlowExoModel) msg.obj).getSpeed() > 0) {
                mediaPlayer.setSpeed(((FlowExoModel) msg.obj).getSpeed());
            }
        } catch (Exception e) {
            Debuger.printfError(TAG, "initVideoPlayer: " + e);
        }
    }

    /**
     * null 时只把画面从内核上摘下，原 surface 留给 releaseSurface 释放
     */
    @Override
    public void showDisPlay(Message msg) {
        if (mediaPlayer != null && !release) {
            if (msg.obj != null) {
                surface = (Surface) msg.obj;
            }
            mediaPlayer.setSurface((Surface) msg.obj);
        }
    }

    @Override
    public void setNeedMute(boolean needMute) {
        setVolume(needMute ? 0 : 1);
    }

    @Override
    public void setVolume(float volume) {
        if (mediaPlayer != null && !release) {
            mediaPlayer.setVolume(volume);
        }
    }

    @Override
    public void releaseSurface() {
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    @Override
    public void release() {
        if (mediaPlayer != null && !release) {
            release = true;
            mediaPlayer.release();
        }
    }

    @Override
    public int getBufferedPercentage() {
        return -1;
    }

    @Override
    public long getNetSpeed() {
        return 0;
    }

    @Override
    public void setSpeedPlaying(float speed, boolean soundTouch) {
        setSpeed(speed);
    }

    @Override
    public void setSpeed(float speed) {
        if (mediaPlayer != null && !release) {
            mediaPlayer.setSpeed(speed);
        }
    }

    @Override
    public float getSpeed() {
        return mediaPlayer != null ? mediaPlayer.getSpeed() : 1;
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        if (mediaPlayer != null && !release) {
            mediaPlayer.setRepeatMode(repeatMode);
        }
    }

    @Override
    public void start() {
        if (mediaPlayer != null && !release) {
            mediaPlayer.start();
        }
    }

    @Override
    public void stop() {
        if (mediaPlayer != null && !release) {
            mediaPlayer.stop();
        }
    }

    @Override
    public void pause() {
        if (mediaPlayer != null && !release) {
            mediaPlayer.pause();
        }
    }

    @Override
    public int getVideoWidth() {
        return mediaPlayer != null && !release ? mediaPlayer.getVideoWidth() : 0;
    }

    @Override
    public int getVideoHeight() {
        return mediaPlayer != null && !release ? mediaPlayer.getVideoHeight() : 0;
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && !release && mediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        if (mediaPlayer != null && !release) {
            mediaPlayer.seekTo(time);
        }
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer != null && !release ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return mediaPlayer != null && !release ? mediaPlayer.getDuration() : 0;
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
    public boolean isRelease() {
        return release;
    }
}
