/*
 * A send-settings row for adding music, typed ITEM_SEND_ADD_MUSIC; its feed data is stored in the
 * inherited field and read through the base getter.
 */
package com.lorrofen.flow.tool.mvp.model.preview;

import com.lorrofen.flow.tool.data.SendFeedInfoData;

import lombok.Data;

/**
 * @Description 增加音乐选项 item model
 */
@Data
public class ItemSendFeedAppendMusicModel extends SendFeedPreviewModel {

    public ItemSendFeedAppendMusicModel(SendFeedInfoData sendFeedInfoData) {
        super(SendFeedPreviewType.ITEM_SEND_ADD_MUSIC);
        this.sendFeedInfoData = sendFeedInfoData;
    }
}
