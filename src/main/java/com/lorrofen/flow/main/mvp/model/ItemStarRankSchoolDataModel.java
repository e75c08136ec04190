/*
 * School star rank row tagged TYPE_STAR_RANK_SCHOOL. It builds like the normal row and adds
 * settable fields for the page source and a rank index.
 */
package com.lorrofen.flow.main.mvp.model;

import com.lorrofen.flow.data.model.rank.response.ItemStarRankDetailEntity;
import com.lorrofen.flow.main.activity.StarRankDetailTabActivity;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
public class ItemStarRankSchoolDataModel extends ItemStarRankDataModel implements Serializable {
    private final ItemStarRankDetailEntity itemStarRankDetail;

    @Setter
    private boolean shouldFollow;
    private final int channelId;
    @Setter
    private String rankTag;

    @Setter
    private StarRankDetailTabActivity.PageFromType pageFrom = StarRankDetailTabActivity.PageFromType.RECOMMEND;
    @Setter
    private int rankIndex;

    public ItemStarRankSchoolDataModel(ItemStarRankDetailEntity itemStarRankDetail, int channelId) {
        super(ItemStarRankDataType.TYPE_STAR_RANK_SCHOOL, itemStarRankDetail.getSimplePersonDetail());
        this.itemStarRankDetail = itemStarRankDetail;
        // True when the follow relation is 0 or 2, false for any other value; the detail entity
        // and its person detail must be non-null.
        this.shouldFollow = itemStarRankDetail.getSimplePersonDetail().getFollowRelation() == 0 || itemStarRankDetail.getSimplePersonDetail().getFollowRelation() == 2;
        this.channelId = channelId;
    }
}
