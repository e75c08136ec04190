/*
 * Normal star rank row built from a detail entity and a channel id. The person detail goes to the
 * base class with TYPE_STAR_RANK_NORMAL, and shouldFollow is derived from its follow relation but
 * can be overwritten through setShouldFollow.
 */
package com.lorrofen.flow.main.mvp.model;

import com.lorrofen.flow.data.model.rank.response.ItemStarRankDetailEntity;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
public class ItemStarRankDetailDataModel extends ItemStarRankDataModel implements Serializable {

    private ItemStarRankDetailEntity itemStarRankDetail;

    private boolean shouldFollow;
    private final int channelId;
    @Setter
    private String rankTag;

    @Getter public String tab;

    public ItemStarRankDetailDataModel(ItemStarRankDetailEntity itemStarRankDetail, int channelId) {
        // Both the detail entity and its person detail must be non-null, because both are
        // dereferenced here and on the next lines.
        super(ItemStarRankDataType.TYPE_STAR_RANK_NORMAL, itemStarRankDetail.getSimplePersonDetail());
        this.itemStarRankDetail = itemStarRankDetail;
        // True when the follow relation is 0 or 2; any other value, such as 1, gives false.
        this.shouldFollow = itemStarRankDetail.getSimplePersonDetail().getFollowRelation() == 0 || itemStarRankDetail.getSimplePersonDetail().getFollowRelation() == 2;
        this.channelId = channelId;
    }

    public ItemStarRankDetailDataModel(ItemStarRankDetailEntity itemStarRankDetail, int channelId, String tab) {
        // Delegates first, so shouldFollow is derived before tab is assigned.
        this(itemStarRankDetail, channelId);
        this.tab = tab;
    }

    public void setShouldFollow(boolean shouldFollow) {
        this.shouldFollow = shouldFollow;
    }
}
