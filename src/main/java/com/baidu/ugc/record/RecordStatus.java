package com.baidu.ugc.record;

/**
 * 拍摄状态
 */


public interface RecordStatus {
    /**
     * 预览后什么都没做
     **/
    int STATUS_PREPARED_NOTHING = 1;


    /**
     * 录制时长小于需要时长
     **/
    int STATUS_PREVIEW_LESS = 2;


    /**
     * 录制时长大于等于需要时长
     **/
    int STATUS_PREVIEW_EQUAL_OR_MORE = 3;

    /**
     * 倒计时中
     **/
    int STATUS_COUNTING_DOWN = 4;
    /**
     * 倒计时 取消
     **/
    int STATUS_CANCEL_COUNT_DOWN_TEMPORARY = 5;

    /**
     * 开始录制
     **/
    int STATUS_BEGIN_RECORDING = 6;


    /**
     * 第一帧处理完成
     **/
    int STATUS_RECORDING_FIRST_FRAME_AVAILABLE_ON_THREAD_TEMPORARY = 7;


    /**
     * 录制中（并存）
     **/
    int STATUS_RECORDING_ON_THREAD = 8;


    /**
     * 删除生效-删除中（并存）
     **/
    int STATUS_DELETING = 9;


    /**
     * 当前视频片段录制结束
     **/
    int STATUS_RECORD_FINISH_TEMPORARY = 10;


    /**
     * 删除一段
     **/
    int STATUS_RECORD_DELETE_ONE_TEMPORARY = 11;


    /**
     * 一次性全部删除
     **/
    int STATUS_DELETE_ALL_TEMPORARY = 12;


    /**
     * 全部完成
     **/
    int STATUS_DONE = 13;

}
