/*
 * The base for notification list entries: it wraps one server message item, and the subclasses in
 * this package each report a fixed item type for a multi-type list adapter.
 */
package com.lorrofen.flow.userprofile.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lorrofen.flow.data.model.userprofile.response.NotifyMessageResponse;

public abstract class NotifyMessageItem implements MultiItemEntity {
    private final NotifyMessageResponse.ItemMessageData itemData;
    private final long createTime;

    public NotifyMessageResponse.ItemMessageData getItemData() {
        return itemData;
    }

    public long getCreateTime() {
        return createTime;
    }

    NotifyMessageItem(NotifyMessageResponse.ItemMessageData itemData) {
        this.itemData = itemData;
        // This is the local time in milliseconds when the wrapper is built, not a time taken from
        // itemData.
        this.createTime = System.currentTimeMillis();
    }
}
