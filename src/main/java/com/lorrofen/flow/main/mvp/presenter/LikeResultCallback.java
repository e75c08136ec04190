/*
 * Receives the server result of a feed like and, when a result arrives, posts a
 * DoubleClickLikeEvent with the feed's id and true on the default EventBus.
 */
package com.lorrofen.flow.main.mvp.presenter;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.main.response.FeedLikeResponse;
import com.lorrofen.flow.listener.Callback2;

import de.greenrobot.event.EventBus;

import com.lorrofen.flow.data.event.DoubleClickLikeEvent;

final class LikeResultCallback implements Callback2 {

    private final ItemFeedDataEntity entity;

    private LikeResultCallback(ItemFeedDataEntity entity) {
        this.entity = entity;
    }

    public static Callback2 create(ItemFeedDataEntity entity) {
        return new LikeResultCallback(entity);
    }

    @Override
    public void call(Object o) {
        FeedLikeResponse.FeedLikeData response = (FeedLikeResponse.FeedLikeData) o;
        // A null result posts nothing, and the local like state set earlier stays as it is.
        if (response != null) {
            EventBus.getDefault().post(new DoubleClickLikeEvent(entity.getFeedId(), true));
        }
    }
}
