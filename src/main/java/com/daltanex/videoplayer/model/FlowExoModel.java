package com.daltanex.videoplayer.model;

/**
 * 带播放速度的播放参数
 */
public class FlowExoModel extends FlowVideoModel {

    private float speed;

    public FlowExoModel(String url, boolean looping, float speed) {
        super(url, looping);
        this.speed = speed;
    }

    public float getSpeed() {
        return speed;
    }
}
