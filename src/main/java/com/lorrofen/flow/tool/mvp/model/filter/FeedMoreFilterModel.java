/*
 * Serializable holder for one SendFeedInfoData reference, set in the constructor and never
 * replaced, since there is no setter.
 */
package com.lorrofen.flow.tool.mvp.model.filter;

import com.lorrofen.flow.tool.data.SendFeedInfoData;

import java.io.Serializable;

public class FeedMoreFilterModel implements Serializable{

    private SendFeedInfoData sendFeedInfoData;

    public SendFeedInfoData getSendFeedInfoData() {
        return sendFeedInfoData;
    }

    public FeedMoreFilterModel(SendFeedInfoData sendFeedInfoData) {
        this.sendFeedInfoData = sendFeedInfoData;
    }
}
