/*
 * Base of video wall rows: each carries a FeedVideoType fixed at construction; ItemVideoWallModel
 * fills the protected itemVideoDataEntity while ItemVideoEmptyModel leaves it null, so
 * getItemVideoDataEntity may return null.
 */
package com.lorrofen.flow.userprofile.mvp.model;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

import java.io.Serializable;

public class VideoWallModel implements Serializable {

    public enum FeedVideoType {
        EMPTY_VIEW, ITEM_FEED_VIDEO_PIC
    }

    private FeedVideoType feedVideoType;

    protected ItemFeedDataEntity itemVideoDataEntity;

    public ItemFeedDataEntity getItemVideoDataEntity() {
        return itemVideoDataEntity;
    }

    public FeedVideoType getFeedVideoType() {
        return feedVideoType;
    }

    public VideoWallModel(FeedVideoType feedVideoType) {
        this.feedVideoType = feedVideoType;
    }

}
