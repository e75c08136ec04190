/*
 * Serializable wrapper carrying one SendFeedInfoData to picture preview; the value is set once in
 * the constructor and has no setter.
 */
package com.lorrofen.flow.tool.mvp.model;

import com.lorrofen.flow.tool.data.SendFeedInfoData;

import java.io.Serializable;

public class EditFeedPicturePreviewModel implements Serializable {

    private SendFeedInfoData sendFeedInfoData;

    public SendFeedInfoData getSendFeedInfoData() {
        return sendFeedInfoData;
    }

    public EditFeedPicturePreviewModel(SendFeedInfoData sendFeedInfoData) {
        this.sendFeedInfoData = sendFeedInfoData;
    }

}
