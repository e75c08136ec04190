/*
 * Carries a single SendFeedInfoData reference set once in the constructor; the final field fixes
 * which object is held, though that object itself may still change.
 */
package com.lorrofen.flow.tool.mvp.model;

import com.lorrofen.flow.tool.data.SendFeedInfoData;

public class SendFeedInfoWrapper {
    private final SendFeedInfoData sendFeedInfoData;

    public SendFeedInfoData getSendFeedInfoData() {
        return sendFeedInfoData;
    }

    public SendFeedInfoWrapper(SendFeedInfoData sendFeedInfoData) {
        this.sendFeedInfoData = sendFeedInfoData;
    }
}
