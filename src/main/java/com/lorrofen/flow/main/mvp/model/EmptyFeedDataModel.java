/*
 * Feed row for an empty state carrying a display string; unlike the other subclasses here, it lets
 * the caller choose its FeedDataType freely.
 */
package com.lorrofen.flow.main.mvp.model;

public class EmptyFeedDataModel extends FeedDataModel {

    private String emptyStr;

    public String getEmptyStr() {
        return emptyStr;
    }

    public EmptyFeedDataModel(FeedDataType feedDataType, String emptyStr) {
        super(feedDataType);
        this.emptyStr = emptyStr;
    }
}
