/*
 * RxJava action fed with touch events. It forwards each MotionEvent to the presenter's
 * updateSwipeIntercept together with the adapter's picture count and the feed's displayed photo
 * index.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.view.MotionEvent;

import com.lorrofen.flow.main.adapter.FeedPicAdapter;
import com.lorrofen.flow.main.mvp.model.ItemFeedContentModel;

import rx.functions.Action1;

final class ContentTouchCallback implements Action1 {

    private final ItemFeedContentPresenter presenter;
    private final FeedPicAdapter adapter;
    private final ItemFeedContentModel model;

    private ContentTouchCallback(ItemFeedContentPresenter presenter, FeedPicAdapter adapter, ItemFeedContentModel model) {
        this.presenter = presenter;
        this.adapter = adapter;
        this.model = model;
    }

    public static Action1 create(ItemFeedContentPresenter presenter, FeedPicAdapter adapter, ItemFeedContentModel model) {
        return new ContentTouchCallback(presenter, adapter, model);
    }

    @Override
    public void call(Object o) {
        // The emitted value is cast to MotionEvent, so any other type throws ClassCastException;
        // the count and index are read fresh for every event, not at creation.
        presenter.updateSwipeIntercept((MotionEvent) o, adapter.getCount(), model.getItemFeedData().getFeedPhotoDisIndex());
    }
}
