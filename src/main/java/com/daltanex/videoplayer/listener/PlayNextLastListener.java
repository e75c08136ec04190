package com.daltanex.videoplayer.listener;

import android.view.View;

import com.daltanex.videoplayer.video.base.FlowBaseVideoPlayer;

/**
 * 上一个、下一个按钮点击，player 为被点击的播放器（可能是全屏那一个）
 */
public interface PlayNextLastListener {
    void onPlay(View view, FlowBaseVideoPlayer player);
}
