/*
 * Tip row of type FEED_TIP_DIVIDER that carries only the text to show, fixed at construction.
 */
package com.lorrofen.flow.main.mvp.model;

public class ItemFeedEmptyTipModel extends FeedDataModel {
    private String tipText;

    public String getTipText() {
        return tipText;
    }

    public ItemFeedEmptyTipModel(String tipText) {
        super(FeedDataType.FEED_TIP_DIVIDER);
        this.tipText = tipText;
    }
}
