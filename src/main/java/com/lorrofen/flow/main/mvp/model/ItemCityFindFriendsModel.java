/*
 * Feed row of type CITY_FIND_FRIENDS holding a find-friends config plus banner and full-span
 * flags. Lombok generates its accessors, and its equals and hashCode also call those of
 * FeedDataModel.
 */
package com.lorrofen.flow.main.mvp.model;

import com.lorrofen.flow.data.model.main.response.FindFriendsConfigResponse;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class ItemCityFindFriendsModel extends FeedDataModel {
    private FindFriendsConfigResponse result;
    private boolean hasBanner;
    private boolean fullSpan;

    public ItemCityFindFriendsModel(FindFriendsConfigResponse result, boolean hasBanner, boolean fullSpan) {
        super(FeedDataType.CITY_FIND_FRIENDS);
        this.result = result;
        this.hasBanner = hasBanner;
        this.fullSpan = fullSpan;
    }
}
