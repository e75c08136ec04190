/*
 * A list entry showing a pen pal's avatar with short content such as a photo like, reporting item
 * type 2.
 */
package com.lorrofen.flow.userprofile.data;

import com.lorrofen.flow.data.model.userprofile.response.NotifyMessageResponse;

/**
 * Desction:类型二：笔友头像、内容简短（如：你的照片赞了）
 *
 */

public class NotifyTypeTwoItem extends NotifyMessageItem {
    public NotifyTypeTwoItem(NotifyMessageResponse.ItemMessageData itemData) {
        super(itemData);
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
