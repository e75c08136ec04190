package com.daltanex.videoplayer.listener;

/**
 * 播放进度回调，进度为百分比，时间为毫秒
 */
public interface FlowVideoProgressListener {
    void onProgress(int progress, int secProgress, int currentPosition, int duration);
}
