package com.lorrofen.flow.main.mvp.model;

import com.lorrofen.flow.data.model.rank.response.ItemStarRankDetailEntity;

import java.io.Serializable;

/**
 * Base for star rank rows; the package-private constructor limits creation to subclasses in this
 * package. Serializable, so its fields travel with a serialized subclass.
 */
public class ItemStarRankDataModel implements Serializable {

    public enum ItemStarRankDataType {
        TYPE_STAR_RANK_NORMAL,
        TYPE_STAR_RANK_SCHOOL,
        TYPE_RANK_TOPIC_TOP,
        TYPE_TEXT
    }

    private final ItemStarRankDataType type;

    private final ItemStarRankDetailEntity.SimplePersonDetail simplePersonDetail;

    public ItemStarRankDataType getType() {
        return type;
    }

    public ItemStarRankDetailEntity.SimplePersonDetail getSimplePersonDetail() {
        return simplePersonDetail;
    }

    ItemStarRankDataModel(ItemStarRankDataType type, ItemStarRankDetailEntity.SimplePersonDetail simplePersonDetail) {
        this.type = type;
        this.simplePersonDetail = simplePersonDetail;
    }
}
