package com.daltanex.videoplayer.video.base;

/**
 * VideoViewBridge 加上只给地址和循环的准备
 */
public interface QQWVideoViewBridge extends VideoViewBridge {

    void prepare(String url, boolean looping);
}
