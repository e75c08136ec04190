/*
 * Feed row tagged EMPTY_FOLLOW_CARD holding recommended users to follow. The final field fixes the
 * list reference, but getData returns that same list, so its contents can still change.
 */
package com.lorrofen.flow.main.mvp.model;

import com.lorrofen.flow.data.model.main.response.RecommendFollowResponse;

import java.util.List;

public class ItemEmptyFollowCardModel extends FeedDataModel{

    private final List<RecommendFollowResponse.Result.ListBean> data;

    public List<RecommendFollowResponse.Result.ListBean> getData() {
        return data;
    }

    public ItemEmptyFollowCardModel(List<RecommendFollowResponse.Result.ListBean> data) {
        super(FeedDataType.EMPTY_FOLLOW_CARD);
        this.data = data;
    }
}
