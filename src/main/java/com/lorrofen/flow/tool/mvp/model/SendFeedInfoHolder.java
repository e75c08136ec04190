/*
 * Wraps one SendFeedInfoData reference so it can be passed as its own type; the reference is fixed
 * at construction and only read afterward.
 */
package com.lorrofen.flow.tool.mvp.model;

import com.lorrofen.flow.tool.data.SendFeedInfoData;

public class SendFeedInfoHolder {
    private final SendFeedInfoData sendFeedInfoData;


    public SendFeedInfoData getSendFeedInfoData() {
        return sendFeedInfoData;
    }


    public SendFeedInfoHolder(SendFeedInfoData sendFeedInfoData) {
        this.sendFeedInfoData = sendFeedInfoData;
    }
}
