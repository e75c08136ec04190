/*
 * Feed row tagged EMPTY_FOLLOW_GUIDE that carries only a guide tip string, set once in the
 * constructor.
 */
package com.lorrofen.flow.main.mvp.model;

public class ItemEmptyFollowGuideModel extends FeedDataModel{

    private final String textGuideTip;

    public String getTextGuideTip() {
        return textGuideTip;
    }

    public ItemEmptyFollowGuideModel(String textGuideTip) {
        super(FeedDataType.EMPTY_FOLLOW_GUIDE);
        this.textGuideTip = textGuideTip;
    }
}
