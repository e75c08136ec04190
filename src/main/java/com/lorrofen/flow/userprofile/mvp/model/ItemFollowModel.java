package com.lorrofen.flow.userprofile.mvp.model;

import com.lorrofen.flow.data.model.userprofile.response.NotifyMessageResponse;

/**
 * A "followed you" notification, shown as a user cell with a follow button.
 */
public class ItemFollowModel extends NotifyMessageModel {

    public ItemFollowModel(NotifyMessageResponse.ItemMessageData itemMessageData) {
        super(itemMessageData);
    }

    @Override
    public CellType getMessageCellType() {
        return CellType.ITEM_FOLLOW_CELL;
    }
}
