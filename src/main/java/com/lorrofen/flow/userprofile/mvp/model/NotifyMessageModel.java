package com.lorrofen.flow.userprofile.mvp.model;

import com.lorrofen.flow.data.model.userprofile.response.NotifyMessageResponse;

import java.io.Serializable;

/**
 * A row of the message center: one notification and the kind of cell that shows it.
 */
public abstract class NotifyMessageModel implements Serializable {

    /**
     * The adapter takes the ordinal as the view type.
     */
    public enum CellType {
        ITEM_FOLLOW_CELL,
        ITEM_WITH_REPLY
    }

    private final NotifyMessageResponse.ItemMessageData itemMessageData;
    private int itemPosition;

    protected NotifyMessageModel(NotifyMessageResponse.ItemMessageData itemMessageData) {
        this.itemMessageData = itemMessageData;
    }

    public NotifyMessageResponse.ItemMessageData getItemMessageData() {
        return itemMessageData;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    public abstract CellType getMessageCellType();
}
