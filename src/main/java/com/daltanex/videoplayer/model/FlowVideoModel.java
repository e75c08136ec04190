package com.daltanex.videoplayer.model;

/**
 * 准备播放时随消息传给播放内核的地址与循环设置
 */
public class FlowVideoModel {

    private String url;

    private boolean looping;

    public FlowVideoModel(String url, boolean looping) {
        this.url = url;
        this.looping = looping;
    }

    public String getUrl() {
        return url;
    }

    public boolean isLooping() {
        return looping;
    }
}
