/*
 * A list entry for system announcements with a title, reporting item type 1 so the multi-type
 * adapter can tell it apart.
 */
package com.lorrofen.flow.userprofile.data;

import com.lorrofen.flow.data.model.userprofile.response.NotifyMessageResponse;

/**
 * Desction:类型一: 系统通告、标题（如:不分享不喜欢的东西）
 *
 */

public class NotifyTypeOneItem extends NotifyMessageItem {
    public NotifyTypeOneItem(NotifyMessageResponse.ItemMessageData itemData) {
        super(itemData);
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
