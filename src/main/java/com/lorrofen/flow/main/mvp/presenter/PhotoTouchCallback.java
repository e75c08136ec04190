/*
 * Forwards each pager touch event to the presenter's swipe-back update, with the photo count taken
 * from the list captured at bind time.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.view.MotionEvent;

import com.lorrofen.flow.main.mvp.model.ItemFeedDetailPhotoModel;

import java.util.List;

final class PhotoTouchCallback implements rx.functions.Action1 {

    private final ItemFeedDetailPhotoPresenter presenter;

    private final List photos;

    private final ItemFeedDetailPhotoModel model;

    private PhotoTouchCallback(ItemFeedDetailPhotoPresenter presenter, List photos, ItemFeedDetailPhotoModel model) {
        this.presenter = presenter;
        this.photos = photos;
        this.model = model;
    }

    public static rx.functions.Action1 create(ItemFeedDetailPhotoPresenter presenter, List photos, ItemFeedDetailPhotoModel model) {
        return new PhotoTouchCallback(presenter, photos, model);
    }

    @Override
    public void call(Object o) {
        // The index is read from the entity on every call, so it follows page changes that
        // onPageSelected writes there; the argument must be a MotionEvent.
        presenter.updateSwipeBackIntercept((MotionEvent) o, photos.size(), model.getItemFeedData().getFeedPhotoDisIndex());
    }
}
