/*
 * Result callback for the second cell of a double feed row: it keeps the presenter and feed
 * entity, which may be null, and passes the string it receives to showSecondItemImage.
 */
package com.lorrofen.flow.main.mvp.presenter;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.listener.ResultListener;

final class SecondItemImageCallback implements ResultListener {

    private final ItemDoubleFeedPresenter presenter;
    private final ItemFeedDataEntity entity;

    private SecondItemImageCallback(ItemDoubleFeedPresenter presenter, ItemFeedDataEntity entity) {
        this.presenter = presenter;
        this.entity = entity;
    }

    public static ResultListener create(ItemDoubleFeedPresenter presenter, ItemFeedDataEntity entity) {
        return new SecondItemImageCallback(presenter, entity);
    }

    @Override
    public void onResult(String o) {
        ItemDoubleFeedPresenter.showSecondItemImage(presenter, entity, o);
    }
}
