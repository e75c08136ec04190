/*
 * Model for the recommend-follow header row of type RECOMMEND_FOLLOW_HEADER, holding the
 * recommended users list along with the source type and profile user id. The two constructors
 * differ only in whether isFromUserRefresh is given; the shorter one sets it to false.
 */
package com.lorrofen.flow.main.mvp.model;

import com.lorrofen.flow.data.model.main.response.RecommendFollowResponse;

import java.util.List;

public class ItemRecommendFollowModel extends FeedDataModel {

    /**
     * The list reference is stored as given, not copied, so changes the caller makes to it show up
     * here.
     */
    private final List<RecommendFollowResponse.Result.ListBean> data;
    private final int sourceType;
    private final long profileUserId;
    private final boolean isFromUserRefresh;

    /**
     * Neither divider spacing has a setter, so every instance reports 0 for the top spacing and 24
     * for the bottom.
     */
    private int dividerSpaceTop = 0;
    private int dividerSpaceBottom = 24;

    public List<RecommendFollowResponse.Result.ListBean> getData() {
        return data;
    }

    public int getSourceType() {
        return sourceType;
    }

    public long getProfileUserId() {
        return profileUserId;
    }

    public boolean isFromUserRefresh() {
        return isFromUserRefresh;
    }

    public ItemRecommendFollowModel(List<RecommendFollowResponse.Result.ListBean> data, int sourceType , long profileUserId) {
        super(FeedDataType.RECOMMEND_FOLLOW_HEADER);
        this.data = data;
        this.sourceType = sourceType;
        this.profileUserId = profileUserId;
        this.isFromUserRefresh = false;
    }

    public ItemRecommendFollowModel(List<RecommendFollowResponse.Result.ListBean> data, int sourceType , long profileUserId , boolean isFromUserRefresh) {
        super(FeedDataType.RECOMMEND_FOLLOW_HEADER);
        this.data = data;
        this.sourceType = sourceType;
        this.profileUserId = profileUserId;
        this.isFromUserRefresh = isFromUserRefresh;
    }

    public int getDividerSpaceTop() {
        return dividerSpaceTop;
    }

    public int getDividerSpaceBottom() {
        return dividerSpaceBottom;
    }
}
