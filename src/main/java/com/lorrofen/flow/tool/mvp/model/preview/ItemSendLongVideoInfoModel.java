/*
 * A send-settings row for entering long-video data, typed ITEM_SEND_LONG_VIDEO_INFO. It pairs the
 * feed data with a LongVideoSendData, and both are fixed at construction.
 */
package com.lorrofen.flow.tool.mvp.model.preview;

import com.lorrofen.flow.data.model.tool.LongVideoSendData;
import com.lorrofen.flow.tool.data.SendFeedInfoData;

/**
 * @Description 填写长视频数据 ModelType
 */
public class ItemSendLongVideoInfoModel extends SendFeedPreviewModel {
    /**
     * Hides the inherited field: the constructor and the overriding getSendFeedInfoData use this
     * copy, while the inherited setter writes the other one.
     */
    private SendFeedInfoData sendFeedInfoData;
    private LongVideoSendData longVideoSendData;

    @Override
    public SendFeedInfoData getSendFeedInfoData() {
        return sendFeedInfoData;
    }

    public LongVideoSendData getLongVideoSendData() {
        return longVideoSendData;
    }

    public ItemSendLongVideoInfoModel(SendFeedInfoData sendFeedInfoData, LongVideoSendData longVideoSendData) {
        super(SendFeedPreviewType.ITEM_SEND_LONG_VIDEO_INFO);
        this.sendFeedInfoData = sendFeedInfoData;
        this.longVideoSendData = longVideoSendData;
    }
}
