/*
 * A send-settings row for the follow prompt on long videos, typed ITEM_SEND_LONG_VIDEO_WATCH, that
 * pairs the feed data with a LongVideoSendData.
 */
package com.lorrofen.flow.tool.mvp.model.preview;

import com.lorrofen.flow.data.model.tool.LongVideoSendData;
import com.lorrofen.flow.tool.data.SendFeedInfoData;

public class ItemSendLongVideoWatchModel extends SendFeedPreviewModel {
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

    public ItemSendLongVideoWatchModel(SendFeedInfoData sendFeedInfoData, LongVideoSendData longVideoSendData) {
        super(SendFeedPreviewType.ITEM_SEND_LONG_VIDEO_WATCH);
        this.sendFeedInfoData = sendFeedInfoData;
        this.longVideoSendData = longVideoSendData;
    }
}
