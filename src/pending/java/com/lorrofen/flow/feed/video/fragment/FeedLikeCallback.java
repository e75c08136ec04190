/*
 * Keeps one feed entity and, when a like response arrives, passes both to the static
 * ItemFeedVideoDetailFragment.onFeedLiked. Instances come only from create, since the constructor
 * is private.
 */
package com.lorrofen.flow.feed.video.fragment;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.main.response.FeedLikeResponse;
import com.lorrofen.flow.listener.Callback2;

final class FeedLikeCallback implements Callback2<FeedLikeResponse.FeedLikeData> {
    private final ItemFeedDataEntity entity;
    private FeedLikeCallback(ItemFeedDataEntity entity) {
        this.entity = entity;
    }
    public static Callback2<FeedLikeResponse.FeedLikeData> create(ItemFeedDataEntity entity) {
        return new FeedLikeCallback(entity);
    }
    @Override
    public void call(FeedLikeResponse.FeedLikeData response) {
        ItemFeedVideoDetailFragment.onFeedLiked(entity, response);
    }
}
