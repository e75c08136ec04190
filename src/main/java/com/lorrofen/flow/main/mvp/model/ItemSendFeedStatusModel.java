/*
 * Holds the queue of feeds being prepared for sending, tagged SEND_FEED_STATUS, plus a flag
 * telling whether the row should be bound again.
 */
package com.lorrofen.flow.main.mvp.model;

import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;

import java.util.LinkedList;

public class ItemSendFeedStatusModel extends FeedDataModel {

    /**
     * The caller's list is stored by reference, not copied, so the caller's changes show through
     * the getter.
     */
    private LinkedList<ItemPrepareSendFeedData> prepareSendFeedDataList;
    private boolean shouldRepeatBind;

    public ItemSendFeedStatusModel(LinkedList<ItemPrepareSendFeedData> prepareSendFeedDataList) {
        super(FeedDataType.SEND_FEED_STATUS);
        this.prepareSendFeedDataList = prepareSendFeedDataList;
        // Starts true; only setShouldRepeatBind changes it.
        this.shouldRepeatBind = true;
    }

    public LinkedList<ItemPrepareSendFeedData> getPrepareSendFeedDataList() {
        return prepareSendFeedDataList;
    }

    public boolean isShouldRepeatBind() {
        return shouldRepeatBind;
    }

    public void setShouldRepeatBind(boolean shouldRepeatBind) {
        this.shouldRepeatBind = shouldRepeatBind;
    }
}
