/*
 * Holds the single-feed presenter and its entity while OssManager resolves the cover URL, then
 * forwards that URL to SubjectActiveSingleFeedPresenter.loadFirstImage.
 */
package com.lorrofen.flow.subject.mvp.activefeed;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.listener.ResultListener;

final class SingleFeedImageCallback implements ResultListener
{
    private final SubjectActiveSingleFeedPresenter presenter;
    private final ItemFeedDataEntity entity;

    private SingleFeedImageCallback(final SubjectActiveSingleFeedPresenter subjectActiveSingleFeedPresenter, final ItemFeedDataEntity itemFeedDataEntity) {
        this.presenter = subjectActiveSingleFeedPresenter;
        this.entity = itemFeedDataEntity;
    }

    public static ResultListener create(final SubjectActiveSingleFeedPresenter subjectActiveSingleFeedPresenter, final ItemFeedDataEntity itemFeedDataEntity) {
        return new SingleFeedImageCallback(subjectActiveSingleFeedPresenter, itemFeedDataEntity);
    }

    /**
     * Keeping the entity here lets loadFirstImage take the hue of the entity captured when the
     * lookup was requested.
     */
    @Override
    public void onResult(final String url) {
        SubjectActiveSingleFeedPresenter.loadFirstImage(this.presenter, this.entity, url);
    }
}
