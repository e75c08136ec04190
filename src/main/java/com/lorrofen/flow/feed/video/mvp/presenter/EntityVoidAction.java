/*
 * RxJava Action1 that calls the presenter's openCommentSheet on each emission, for the feed entity
 * captured at creation.
 */
package com.lorrofen.flow.feed.video.mvp.presenter;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

import rx.functions.Action1;

final class EntityVoidAction implements Action1 {

    private final FeedBottomPresenter presenter;
    private final ItemFeedDataEntity entity;

    private EntityVoidAction(FeedBottomPresenter presenter, ItemFeedDataEntity entity) {
        this.presenter = presenter;
        this.entity = entity;
    }

    public static Action1 create(FeedBottomPresenter presenter, ItemFeedDataEntity entity) {
        return new EntityVoidAction(presenter, entity);
    }

    @Override
    public void call(Object o) {
        // A Void cast accepts only null, so a non-null emitted item throws ClassCastException.
        presenter.openCommentSheet(entity, (Void) o);
    }
}
