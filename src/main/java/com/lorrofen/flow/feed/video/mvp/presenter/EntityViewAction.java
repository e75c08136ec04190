/*
 * Binds a presenter, a feed entity and an image view into an RxJava Action1; each emission calls
 * showShareSheet with all three and the emitted value.
 */
package com.lorrofen.flow.feed.video.mvp.presenter;

import android.widget.ImageView;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

import rx.functions.Action1;

final class EntityViewAction implements Action1 {

    private final FeedBottomPresenter presenter;
    private final ItemFeedDataEntity entity;
    private final ImageView view;

    private EntityViewAction(FeedBottomPresenter presenter, ItemFeedDataEntity entity, ImageView view) {
        this.presenter = presenter;
        this.entity = entity;
        this.view = view;
    }

    public static Action1 create(FeedBottomPresenter presenter, ItemFeedDataEntity entity, ImageView view) {
        return new EntityViewAction(presenter, entity, view);
    }

    @Override
    public void call(Object o) {
        // A cast to Void succeeds only for null, so any non-null emitted item throws
        // ClassCastException here.
        presenter.showShareSheet(entity, view, (Void) o);
    }
}
