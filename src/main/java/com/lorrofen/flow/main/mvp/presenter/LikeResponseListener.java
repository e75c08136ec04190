/*
 * Callback for the like request sent from likeFeed. When the response data is non-null, it posts a
 * DoubleClickLikeEvent on EventBus with the feed id and true.
 */
package com.lorrofen.flow.main.mvp.presenter;

import com.lorrofen.flow.data.event.DoubleClickLikeEvent;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.main.response.FeedLikeResponse;
import com.lorrofen.flow.listener.Callback2;

import de.greenrobot.event.EventBus;

final class LikeResponseListener implements Callback2 {
    private final ItemFeedDataEntity entity;

    private LikeResponseListener(ItemFeedDataEntity entity) {
        this.entity = entity;
    }

    public static Callback2 create(ItemFeedDataEntity entity) {
        return new LikeResponseListener(entity);
    }

    @Override
    public void call(Object o) {
        // The cast expects either FeedLikeData or null. Any other type throws a
        // ClassCastException, and null posts nothing.
        FeedLikeResponse.FeedLikeData response = (FeedLikeResponse.FeedLikeData) o;
        if (response != null) {
            EventBus.getDefault().post(new DoubleClickLikeEvent(entity.getFeedId(), true));
        }
    }
}
