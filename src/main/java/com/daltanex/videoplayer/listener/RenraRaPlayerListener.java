package com.daltanex.videoplayer.listener;

import com.daltanex.videoplayer.video.base.RenraRaPlayer;

/**
 * 管理器回调给当前播放 view 的事件，都在主线程
 */
public interface RenraRaPlayerListener {

    void onPrepared();

    /**
     * 换给别的播放器或被释放
     */
    void onCompletion();

    /**
     * 自然播完
     */
    void onAutoCompletion();

    void onError(int what, int extra);

    void onInfo(int what, int extra);

    void onVideoSizeChanged(RenraRaPlayer mp, int width, int height);

    void onVideoPause();

    void onVideoResume(boolean seek);

    void onBackFullscreen();
}
