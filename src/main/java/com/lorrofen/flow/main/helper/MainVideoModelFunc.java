/*
 * Rx mapping that wraps each ItemFeedDataEntity in an ItemMainVideoRecommendStaggeredModel tagged
 * with the view's channel and the page's timestamp; loadFeedModels creates one per batch for
 * MAIN_DOUBLE_VIDEO pages.
 */
package com.lorrofen.flow.main.helper;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.main.mvp.model.ItemMainVideoRecommendStaggeredModel;

import rx.functions.Func1;

final class MainVideoModelFunc implements Func1 {
    private final RecommendChannelView channelView;
    private final long timestamp;

    private MainVideoModelFunc(RecommendChannelView channelView, long timestamp) {
        this.channelView = channelView;
        this.timestamp = timestamp;
    }

    public static Func1 create(RecommendChannelView channelView, long timestamp) {
        return new MainVideoModelFunc(channelView, timestamp);
    }

    @Override
    public Object call(Object entity) {
        // The channel is read from the view at each call, while the timestamp is fixed at
        // creation, so every row of one batch shares it.
        return new ItemMainVideoRecommendStaggeredModel((ItemFeedDataEntity) entity, channelView.channel, timestamp);
    }
}
