/*
 * Preview item model for the related-goods row, carrying the feed data given at construction.
 */
package com.lorrofen.flow.tool.mvp.model.preview

import com.lorrofen.flow.tool.data.SendFeedInfoData

class ItemSendFeedRelationGoodsModel(mSendFeedInfoData: SendFeedInfoData) : SendFeedPreviewModel(SendFeedPreviewModel.SendFeedPreviewType.ITEM_SEND_RELATION_GOODS) {

    init {
        this.sendFeedInfoData = mSendFeedInfoData
    }
}
