/*
 * Forwards the private image URL for the first cell of a triple feed row to the presenter. The
 * presenter and entity are fixed when bind runs, so the URL is drawn with that entity's hue.
 */
package com.lorrofen.flow.subject.mvp.activefeed;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.listener.ResultListener;

final class FirstImageLoadCallback implements ResultListener {

    private final SubjectActiveTripleFeedPresenter presenter;
    private final ItemFeedDataEntity itemFeedDataEntity;

    private FirstImageLoadCallback(SubjectActiveTripleFeedPresenter presenter, ItemFeedDataEntity itemFeedDataEntity) {
        this.presenter = presenter;
        this.itemFeedDataEntity = itemFeedDataEntity;
    }

    public static ResultListener create(SubjectActiveTripleFeedPresenter presenter, ItemFeedDataEntity itemFeedDataEntity) {
        return new FirstImageLoadCallback(presenter, itemFeedDataEntity);
    }

    @Override
    public void onResult(String url) {
        // The entity can be null when the row had no first item. In that case loadFirstImage
        // passes an empty hue string instead.
        SubjectActiveTripleFeedPresenter.loadFirstImage(presenter, itemFeedDataEntity, url);
    }
}
