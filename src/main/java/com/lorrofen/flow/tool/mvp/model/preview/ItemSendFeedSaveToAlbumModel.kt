/*
 * Preview item model for the save-to-album row; it keeps the feed data and starts with auto-save
 * on.
 */
package com.lorrofen.flow.tool.mvp.model.preview

import com.lorrofen.flow.tool.data.SendFeedInfoData

class ItemSendFeedSaveToAlbumModel(sendFeedInfoData: SendFeedInfoData) : SendFeedPreviewModel(SendFeedPreviewModel.SendFeedPreviewType.ITEM_SEND_SAVE_TO_ALBUM) {
    var isAutoSave: Boolean

    init {
        this.isAutoSave = true
        this.sendFeedInfoData = sendFeedInfoData
    }
}
