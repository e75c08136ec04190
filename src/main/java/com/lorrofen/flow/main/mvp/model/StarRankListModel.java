/*
 * Star ranking row that holds a list of rank detail entities and reports the TYPE_RANK_TOPIC_TOP
 * type to its base model.
 */
package com.lorrofen.flow.main.mvp.model;

import com.lorrofen.flow.data.model.rank.response.ItemStarRankDetailEntity;

import java.util.List;

/**
 * 明星排行榜model
 */
public class StarRankListModel extends ItemStarRankDataModel {

    private List<ItemStarRankDetailEntity> rankList;


    public List<ItemStarRankDetailEntity> getRankList() {
        return rankList;
    }

    public StarRankListModel(List<ItemStarRankDetailEntity> rankList) {
        // Passes null as the base model's second argument; this row keeps its data in rankList
        // instead.
        super(ItemStarRankDataType.TYPE_RANK_TOPIC_TOP, null);
        this.rankList = rankList;
    }
}
