/*
 * A send-settings row for recommended labels, typed ITEM_SEND_FLAG_LABEL.
 */
package com.lorrofen.flow.tool.mvp.model.preview;

import com.lorrofen.flow.tool.data.SendFeedInfoData;

import lombok.Data;

/**
 * @Description 推荐标签 item model
 */
@Data
public class ItemSendFeedLabelModel extends SendFeedPreviewModel {

    private SendFeedInfoData sendFeedInfoData;

    public ItemSendFeedLabelModel(SendFeedInfoData sendFeedInfoData) {
        super(SendFeedPreviewType.ITEM_SEND_FLAG_LABEL);
        this.sendFeedInfoData = sendFeedInfoData;
    }
}
