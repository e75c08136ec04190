/*
 * Extends the feed header model with one read-only flag; the other four constructor arguments pass
 * straight to ItemFeedHeaderModel.
 */
package com.lorrofen.flow.main.mvp.model;

import com.lorrofen.flow.commonui.image.type.OfflineType;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;

import lombok.Getter;

@Getter
public class ItemSchoolFeedHeaderModel extends ItemFeedHeaderModel {

    /**
     * Set once in the constructor; Lombok generates isCanClickSchool() as its only accessor.
     */
    private boolean canClickSchool;

    public ItemSchoolFeedHeaderModel(ItemFeedDataEntity itemFeedDataEntity, boolean isShowReportAndDelete, OfflineType offlineType, FeedPageType feedPageType,
                                     boolean canClickSchool) {
        super(itemFeedDataEntity, isShowReportAndDelete, offlineType, feedPageType);
        this.canClickSchool = canClickSchool;
    }
}
