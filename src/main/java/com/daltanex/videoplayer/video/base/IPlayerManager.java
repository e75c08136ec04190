package com.daltanex.videoplayer.video.base;

import android.content.Context;
import android.os.Message;

import com.daltanex.videoplayer.listener.ICacheManager;

/**
 * 播放内核的管理接口，VideoBaseManager 在媒体线程上驱动它
 */
public interface IPlayerManager {

    RenraRaPlayer getMediaPlayer();

    /**
     * msg.obj 为 FlowVideoModel
     */
    void initVideoPlayer(Context context, Message msg, ICacheManager cacheManager);

    /**
     * msg.obj 为 Surface，null 时换成空 surface
     */
    void showDisPlay(Message msg);

    void setNeedMute(boolean needMute);

    void setVolume(float volume);

    void releaseSurface();

    void release();

    int getBufferedPercentage();

    long getNetSpeed();

    void setSpeedPlaying(float speed, boolean soundTouch);

    void setSpeed(float speed);

    float getSpeed();

    void setRepeatMode(int repeatMode);

    void start();

    void stop();

    void pause();

    int getVideoWidth();

    int getVideoHeight();

    boolean isPlaying();

    void seekTo(long time);

    long getCurrentPosition();

    long getDuration();

    int getVideoSarNum();

    int getVideoSarDen();

    boolean isRelease();
}
