package com.daltanex.videoplayer.utils;

/**
 * 渲染 view 按视频参数测量
 */
public class MeasureHelper {

    /**
     * 测量时取视频的宽高与像素比
     */
    public interface MeasureFormVideoParamsListener {
        int getCurrentVideoWidth();

        int getCurrentVideoHeight();

        int getVideoSarNum();

        int getVideoSarDen();
    }
}
