/*
 * Serializable wrapper around one star rank detail entry, fixed at construction. Unlike the other
 * models here, it does not extend FeedDataModel. Serializing it also needs
 * ItemStarRankDetailEntity to be serializable.
 */
package com.lorrofen.flow.main.mvp.model;

import com.lorrofen.flow.data.model.rank.response.ItemStarRankDetailEntity;

import java.io.Serializable;

public class ItemRankListModel implements Serializable{
    private ItemStarRankDetailEntity itemStarRankDetail;

    public ItemStarRankDetailEntity getItemStarRankDetail() {
        return itemStarRankDetail;
    }

    public ItemRankListModel(ItemStarRankDetailEntity itemStarRankDetail) {
        this.itemStarRankDetail = itemStarRankDetail;
    }
}
