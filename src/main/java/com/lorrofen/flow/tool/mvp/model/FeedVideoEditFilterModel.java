/*
 * Serializable wrapper carrying one SendFeedInfoData to the video filter step; it is set in the
 * constructor and has no setter.
 */
package com.lorrofen.flow.tool.mvp.model;

import com.lorrofen.flow.tool.data.SendFeedInfoData;

import java.io.Serializable;

public class FeedVideoEditFilterModel implements Serializable {

    private SendFeedInfoData sendFeedInfoData;

    public SendFeedInfoData getSendFeedInfoData() {
        return sendFeedInfoData;
    }

    public FeedVideoEditFilterModel(SendFeedInfoData sendFeedInfoData) {
        this.sendFeedInfoData = sendFeedInfoData;
    }
}
