/*
 * Reuses the whole ItemCommentDataModel payload but tags the row ITEM_HIGH_LIGHT, so the adapter
 * can give it its own layout.
 */
package com.lorrofen.flow.comment.mvp.model;

import com.lorrofen.flow.data.model.common.ItemCommentEntity;

public class  ItemHighlightCommentModel extends ItemCommentDataModel {

    public ItemHighlightCommentModel(ItemCommentEntity itemComment, boolean showCommentTimestamp) {
        super(BaseCommentDataModel.ITEM_HIGH_LIGHT, itemComment, showCommentTimestamp);
    }
}
