package com.lorrofen.flow.userprofile.mvp.model;

import com.lorrofen.flow.data.model.userprofile.response.NotifyMessageResponse;

/**
 * A like, comment, reply or letter notification, shown with its text and the feed's picture.
 */
public class ItemMessageReplyModel extends NotifyMessageModel {

    public ItemMessageReplyModel(NotifyMessageResponse.ItemMessageData itemMessageData) {
        super(itemMessageData);
    }

    @Override
    public CellType getMessageCellType() {
        return CellType.ITEM_WITH_REPLY;
    }
}
