package com.daltanex.videoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.daltanex.videoplayer.listener.RenraRaPlayerListener;
import com.daltanex.videoplayer.utils.CommonUtil;
import com.daltanex.videoplayer.video.base.FlowBaseVideoPlayer;
import com.daltanex.videoplayer.video.base.RenraRaPlayer;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * 播放器管理基类：在 QQWVideoBaseManager 之上补齐 VideoViewBridge 的其余部分
 */
public abstract class VideoBaseManager extends QQWVideoBaseManager {

    /**
     * 循环模式，type 传给播放内核
     */
    public enum RepeatMode {
        REPEAT_MODE_OFF(0),
        REPEAT_MODE_ONE(1);

        private final int type;

        RepeatMode(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * 列表里各播放器共用的静音开关
     */
    private static boolean localNeedMute;

    protected WeakReference<RenraRaPlayerListener> lastListener;

    protected String playTag = "";

    private float volume;

    private float speed = 1;

    private long lastDuration;

    private long lastProgress;

    public static boolean getLocalNeedMute() {
        return localNeedMute;
    }

    public static void setLocalNeedMute(boolean needMute) {
        localNeedMute = needMute;
    }

    /**
     * 当前页面有全屏播放器时退出全屏，返回 true 表示处理了返回
     */
    public static boolean backFromWindowFull(Context context, String key) {
        Activity activity = CommonUtil.scanForActivity(context);
        View full = activity == null ? null : activity.findViewById(FlowBaseVideoPlayer.FULLSCREEN_ID);
        if (!(full instanceof FlowBaseVideoPlayer)) {
            return false;
        }
        RenraRaPlayerListener small = ((FlowBaseVideoPlayer) full).getVideoManager().lastListener();
        if (small != null) {
            small.onBackFullscreen();
        }
        return true;
    }

    @Override
    public RenraRaPlayerListener lastListener() {
        return lastListener == null ? null : lastListener.get();
    }

    @Override
    public void setLastListener(RenraRaPlayerListener listener) {
        this.lastListener = (listener == null ? null : new WeakReference<>(listener));
    }

    @Override
    public void prepare(String url, boolean looping, float speed, boolean cache, File cachePath) {
        this.speed = speed;
        prepare(url, looping);
    }

    /**
     * 准备好后补上准备前设置的速度
     */
    @Override
    public void onPrepared(RenraRaPlayer mediaPlayer) {
        if (speed != 1 && speed > 0) {
            setSpeed(speed);
        }
        super.onPrepared(mediaPlayer);
    }

    /**
     * 内核播完时告诉当前播放器是自然播完
     */
    @Override
    public void onCompletion(RenraRaPlayer mediaPlayer) {
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener() != null) {
                    listener().onAutoCompletion();
                }
            }
        });
    }

    public void setNeedMute(boolean needMute) {
        setVolume(needMute ? 0 : 1);
    }

    @Override
    public void setVolume(float volume) {
        this.volume = volume;
        super.setVolume(volume);
    }

    @Override
    public float getVolume() {
        return volume;
    }

    @Override
    public void setSpeed(float speed) {
        this.speed = speed;
        if (playerManager != null) {
            playerManager.setSpeed(speed);
        }
    }

    @Override
    public void setSpeedPlaying(float speed, boolean soundTouch) {
        this.speed = speed;
        if (playerManager != null) {
            playerManager.setSpeedPlaying(speed, soundTouch);
        }
    }

    @Override
    public float getSpeed() {
        return speed;
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        if (playerManager != null) {
            playerManager.setRepeatMode(repeatMode);
        }
    }

    @Override
    public void stop() {
        if (playerManager != null) {
            playerManager.stop();
        }
    }

    @Override
    public int getVideoSarNum() {
        return playerManager == null ? 0 : playerManager.getVideoSarNum();
    }

    @Override
    public int getVideoSarDen() {
        return playerManager == null ? 0 : playerManager.getVideoSarDen();
    }

    @Override
    public long getNetSpeed() {
        return playerManager == null ? 0 : playerManager.getNetSpeed();
    }

    @Override
    public String getPlayTag() {
        return playTag;
    }

    @Override
    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    @Override
    public void setLastState(int lastState) {
        this.lastState = lastState;
    }

    @Override
    public long getLastDuration() {
        return lastDuration;
    }

    @Override
    public void setLastDuration(long lastDuration) {
        this.lastDuration = lastDuration;
    }

    @Override
    public long getLastProgress() {
        return lastProgress;
    }

    @Override
    public void setLastProgress(long lastProgress) {
        this.lastProgress = lastProgress;
    }

    /**
     * 不做边播边缓存，没有缓存文件
     */
    @Override
    public boolean isCacheFile() {
        return false;
    }

    @Override
    public void clearCache(Context context, File cachePath, String url) {
    }

    @Override
    public boolean cachePreview(Context context, File cacheDir, String url) {
        return false;
    }
}
