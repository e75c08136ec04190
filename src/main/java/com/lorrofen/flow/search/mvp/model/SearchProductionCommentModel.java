/*
 * Holds one production search result tagged NORMAL, with its feed entity and a height computed
 * from that entity.
 */
package com.lorrofen.flow.search.mvp.model;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.utils.UserUtils;

public class SearchProductionCommentModel extends SearchProductionModel {
    public ItemFeedDataEntity mItemFeedDataEntity;
    public final int feedHeight;

    public SearchProductionCommentModel(ItemFeedDataEntity entity) {
         super(ProductionResultType.NORMAL);
        mItemFeedDataEntity = entity;
        // Computed once here; later changes to the entity do not update this final value.
        feedHeight = UserUtils.calcFeedItemHeight(entity);
    }
}
