/*
 * More-filter list entry of type ITEM_ADD that carries feed send data, which setSendFeedInfoData
 * may replace after construction; its index stays 0 unless setIndex is called.
 */
package com.lorrofen.flow.tool.mvp.model;

import com.lorrofen.flow.tool.data.SendFeedInfoData;

public class ItemFeedMoreAddPreviewModel extends FeedMoreFilterPreviewModel {

    public ItemFeedMoreAddPreviewModel(SendFeedInfoData sendFeedInfoData) {
        super(ItemType.ITEM_ADD);
        this.sendFeedInfoData = sendFeedInfoData;
    }

    public SendFeedInfoData getSendFeedInfoData() {
        return sendFeedInfoData;
    }

    public void setSendFeedInfoData(SendFeedInfoData sendFeedInfoData) {
        this.sendFeedInfoData = sendFeedInfoData;
    }

    private SendFeedInfoData sendFeedInfoData;
}
