/*
 * A list entry for new-member join recommendations, reporting item type 3 to the multi-type
 * adapter.
 */
package com.lorrofen.flow.userprofile.data;

import com.lorrofen.flow.data.model.userprofile.response.NotifyMessageResponse;

/**
 * Desction:类型三：新人加入推荐
 *
 */

public class NotifyTypeThreeItem extends NotifyMessageItem {
    public NotifyTypeThreeItem(NotifyMessageResponse.ItemMessageData itemData) {
        super(itemData);
    }

    @Override
    public int getItemType() {
        return 3;
    }
}
