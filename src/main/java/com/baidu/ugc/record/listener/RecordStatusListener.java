package com.baidu.ugc.record.listener;

/**
 * 录制状态监听 外部对录制数据的回调接口
 */
public interface RecordStatusListener {
    /**
     * 录制状态变更回调
     * 
     * @param state 当前录制状态
     * @param moreThanMinLimit 是否大于最小录制时间
     */
    void onStateChanged(String state, boolean moreThanMinLimit);

    /**
     * 录制音频分贝值回调
     * 
     * @param decibel 当前录制音频分贝值
     */
    void onDecibelChanged(double decibel);
}
