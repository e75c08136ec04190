/*
 * Opens the profile of the captured entity's user from the fragment's activity, then logs a
 * profile event for that feed. The emitted value is ignored.
 */
package com.lorrofen.flow.feed.video.fragment;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCFeedDetail;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;

/**
 * Works like ItemFeedVideoEntityCallback with a captured entity, but routes to a different handler
 * in the fragment.
 */
final class ItemFeedVideoEntityCallbackB implements rx.functions.Action1 {
    private final ItemFeedVideoDetailFragment fragment;
    private final ItemFeedDataEntity entity;

    private ItemFeedVideoEntityCallbackB(ItemFeedVideoDetailFragment fragment, ItemFeedDataEntity entity) {
        this.fragment = fragment;
        this.entity = entity;
    }

    public static rx.functions.Action1 create(ItemFeedVideoDetailFragment fragment, ItemFeedDataEntity entity) {
        return new ItemFeedVideoEntityCallbackB(fragment, entity);
    }

    @Override
    public void call(Object value) {
        UserProfileActivity.start(fragment.getActivity(), entity.getUserId());
        // The captured user id fills two arguments, and the page type is sent as its ordinal, so
        // reordering that enum changes the logged value.
        FlowUBCFeedDetail.eventProfile("top", entity.getFeedId(), entity.getFeedType(), entity.getUserId(),
                entity.getUserId(), fragment.pageType.ordinal());
    }
}
