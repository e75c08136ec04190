/*
 * Add-music list entry of type ITEM_CONFIRM that pairs the chosen music info with the feed send
 * data; both are set in the constructor and have no setters.
 */
package com.lorrofen.flow.tool.mvp.model;

import com.lorrofen.flow.data.model.common.ItemMusicInfoDataEntity;
import com.lorrofen.flow.tool.data.SendFeedInfoData;

public class ItemAddMusicConfirmModel extends AddMusicDetailModel {

    private ItemMusicInfoDataEntity musicInfoData;
    private SendFeedInfoData sendFeedInfoData;

    public ItemMusicInfoDataEntity getMusicInfoData() {
        return musicInfoData;
    }

    public SendFeedInfoData getSendFeedInfoData() {
        return sendFeedInfoData;
    }

    public ItemAddMusicConfirmModel(ItemMusicInfoDataEntity musicInfoData, SendFeedInfoData sendFeedInfoData) {
        // Fixing the type here lets list code tell this entry apart from music info rows.
        super(AddMusicItemType.ITEM_CONFIRM);
        this.musicInfoData = musicInfoData;
        this.sendFeedInfoData = sendFeedInfoData;
    }
}
