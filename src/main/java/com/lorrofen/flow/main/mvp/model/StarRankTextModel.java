/*
 * Star ranking row that holds one text string and reports the TYPE_TEXT type to its base model.
 */
package com.lorrofen.flow.main.mvp.model;

/**
 * 明星排行榜model
 */
public class StarRankTextModel extends ItemStarRankDataModel {

    private String text;

    public String getText() {
        return text;
    }

    public StarRankTextModel(String text) {
        super(ItemStarRankDataType.TYPE_TEXT, null);
        this.text = text;
    }
}
