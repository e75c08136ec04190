/*
 * Model for a promotion header row of type FEED_PROMOTE_HEADER, holding the page promotion from
 * the feed list response. The promotion can be replaced after construction through its setter.
 */
package com.lorrofen.flow.main.mvp.model;

import com.lorrofen.flow.data.model.main.response.FeedDataListResponse;

public class ItemPromoteHeaderModel extends FeedDataModel {
    private FeedDataListResponse.PagePromote pagePromote;

    public FeedDataListResponse.PagePromote getPagePromote() {
        return pagePromote;
    }

    public void setPagePromote(FeedDataListResponse.PagePromote pagePromote) {
        this.pagePromote = pagePromote;
    }

    public ItemPromoteHeaderModel(FeedDataListResponse.PagePromote pagePromote) {
        super(FeedDataType.FEED_PROMOTE_HEADER);
        this.pagePromote = pagePromote;
    }
}
