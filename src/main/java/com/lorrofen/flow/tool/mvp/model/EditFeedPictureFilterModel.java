/*
 * Serializable holder that passes feed send data to a picture filter step, with a flag telling
 * whether the caller came from the more-filter page; both fields are fixed at construction.
 */
package com.lorrofen.flow.tool.mvp.model;

import com.lorrofen.flow.tool.data.SendFeedInfoData;

import java.io.Serializable;

public class EditFeedPictureFilterModel implements Serializable {

    private SendFeedInfoData sendFeedInfoData;
    private boolean fromMoreFilterPage;

    public SendFeedInfoData getSendFeedInfoData() {
        return sendFeedInfoData;
    }

    public boolean isFromMoreFilterPage() {
        return fromMoreFilterPage;
    }

    public EditFeedPictureFilterModel(SendFeedInfoData sendFeedInfoData, boolean fromMoreFilterPage) {
        this.sendFeedInfoData = sendFeedInfoData;
        this.fromMoreFilterPage = fromMoreFilterPage;
    }
}
