/*
 * Holds the text of a closing tip row tagged ITEM_BOTTOM_TIP; the text is fixed at construction
 * because there is no setter.
 */
package com.lorrofen.flow.collect.model;

public class BottomTipCollectListModel extends CollectListModel {

    private String tipText;

    public String getTipText() {
        return tipText;
    }

    public BottomTipCollectListModel(String tipText) {
        super(CollectItemType.ITEM_BOTTOM_TIP);
        this.tipText = tipText;
    }
}
