/*
 * A send-settings row for sharing, typed ITEM_SEND_SHARE, with a draft flag that is set in the
 * constructor and can be changed later through setUseDraft.
 */
package com.lorrofen.flow.tool.mvp.model.preview;

import com.lorrofen.flow.tool.data.SendFeedInfoData;

public class ItemSendFeedShareModel extends SendFeedPreviewModel {

    private boolean useDraft;

    public boolean isUseDraft() {
        return useDraft;
    }

    public void setUseDraft(boolean useDraft) {
        this.useDraft = useDraft;
    }

    public ItemSendFeedShareModel(SendFeedInfoData sendFeedInfoData, boolean useDraft) {
        super(SendFeedPreviewType.ITEM_SEND_SHARE);
        this.sendFeedInfoData = sendFeedInfoData;
        this.useDraft = useDraft;
    }
}
