/*
 * Double-tap handler for the detail video player: it logs a like event, plays the like animation
 * and asks the presenter to like the feed.
 */
package com.lorrofen.flow.main.mvp.presenter;

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCFeedDetail;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

import rx.functions.Action1;

final class DoubleClickLikeAction implements Action1 {
    private final ItemFeedDetailVideoPresenter presenter;
    private final ItemFeedDataEntity entity;

    private DoubleClickLikeAction(ItemFeedDetailVideoPresenter presenter, ItemFeedDataEntity entity) {
        this.presenter = presenter;
        this.entity = entity;
    }

    public static Action1 create(ItemFeedDetailVideoPresenter presenter, ItemFeedDataEntity entity) {
        return new DoubleClickLikeAction(presenter, entity);
    }

    @Override
    public void call(Object e) {
        // The event is logged and the animation played on every double tap. Only likeFeed checks
        // the like flag, so a second tap on an already liked feed is logged and animated but not
        // counted again.
        FlowUBCFeedDetail.eventLike(
                "detail",
                "pic", "1", entity.getFeedId(), entity.getFeedType(), entity.getUserId(),
                presenter.pageType.ordinal());

        presenter.likeAnimationHelper.playAnimation();
        presenter.likeFeed(entity);
    }
}
