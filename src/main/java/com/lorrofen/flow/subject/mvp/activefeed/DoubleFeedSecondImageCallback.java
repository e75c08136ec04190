/*
 * Carries the presenter and the second-cell entity through the OssManager URL lookup, then passes
 * the resolved URL to loadSecondImage, which fills the second image view.
 */
package com.lorrofen.flow.subject.mvp.activefeed;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.listener.ResultListener;

final class DoubleFeedSecondImageCallback implements ResultListener
{
    private final SubjectActiveDoubleFeedPresenter presenter;
    private final ItemFeedDataEntity entity;
    
    private DoubleFeedSecondImageCallback(final SubjectActiveDoubleFeedPresenter presenter, final ItemFeedDataEntity entity) {
        this.presenter = presenter;
        this.entity = entity;
    }
    
    public static ResultListener create(final SubjectActiveDoubleFeedPresenter presenter, final ItemFeedDataEntity entity) {
        return new DoubleFeedSecondImageCallback(presenter, entity);
    }
    
    /**
     * The entity is null when the bound list had fewer than two items.
     */
    @Override
    public void onResult(final String photoUrl) {
        SubjectActiveDoubleFeedPresenter.loadSecondImage(presenter, entity, photoUrl);
    }
}
