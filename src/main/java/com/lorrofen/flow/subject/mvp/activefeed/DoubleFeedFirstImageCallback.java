/*
 * Carries the presenter and the first-cell entity through the OssManager URL lookup, then hands
 * the resolved URL to SubjectActiveDoubleFeedPresenter.loadFirstImage.
 */
package com.lorrofen.flow.subject.mvp.activefeed;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.listener.ResultListener;

final class DoubleFeedFirstImageCallback implements ResultListener
{
    private final SubjectActiveDoubleFeedPresenter presenter;
    private final ItemFeedDataEntity entity;
    
    private DoubleFeedFirstImageCallback(final SubjectActiveDoubleFeedPresenter subjectActiveDoubleFeedPresenter, final ItemFeedDataEntity itemFeedDataEntity) {
        this.presenter = subjectActiveDoubleFeedPresenter;
        this.entity = itemFeedDataEntity;
    }
    
    public static ResultListener create(final SubjectActiveDoubleFeedPresenter subjectActiveDoubleFeedPresenter, final ItemFeedDataEntity itemFeedDataEntity) {
        return new DoubleFeedFirstImageCallback(subjectActiveDoubleFeedPresenter, itemFeedDataEntity);
    }
    
    /**
     * The entity is null when the feed list was empty; loadFirstImage handles that case by parsing
     * an empty hue string.
     */
    @Override
    public void onResult(final String url) {
        SubjectActiveDoubleFeedPresenter.loadFirstImage(this.presenter, this.entity, url);
    }
}
