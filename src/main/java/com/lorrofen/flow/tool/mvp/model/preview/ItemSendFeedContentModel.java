/*
 * A send-settings row for the post content, typed ITEM_SEND_CONTENT, that holds only the feed data
 * in the inherited field.
 */
package com.lorrofen.flow.tool.mvp.model.preview;

import com.lorrofen.flow.tool.data.SendFeedInfoData;

import lombok.Data;

/**
 * @Description 发表动态内容 ViewType
 */
@Data
public class ItemSendFeedContentModel extends SendFeedPreviewModel {

    public ItemSendFeedContentModel(SendFeedInfoData sendFeedInfoData) {
        super(SendFeedPreviewType.ITEM_SEND_CONTENT);
        this.sendFeedInfoData = sendFeedInfoData;
    }
}
