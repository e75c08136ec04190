package com.lorrofen.flow.main.helper;

import com.lorrofen.flow.data.model.main.response.FeedDataListResponse;

import rx.functions.Action1;

/**
 * Action1 adapter for a Void signal that calls the static
 * FollowFeedController.notifyFeedListLoaded with the feed list captured at creation.
 */
final class FeedListLoadedCallback implements Action1 {
    private final FeedDataListResponse.FeedDataList feedDataList;

    private FeedListLoadedCallback(FeedDataListResponse.FeedDataList feedDataList) {
        this.feedDataList = feedDataList;
    }

    public static Action1 create(FeedDataListResponse.FeedDataList feedDataList) {
        return new FeedListLoadedCallback(feedDataList);
    }

    @Override
    public void call(Object value) {
        // The emitted value carries no data; it is only cast to Void and passed on, so the
        // captured list is the real payload.
        FollowFeedController.notifyFeedListLoaded(this.feedDataList, (Void) value);
    }
}
