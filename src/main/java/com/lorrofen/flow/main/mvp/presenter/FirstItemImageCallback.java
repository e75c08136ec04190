/*
 * Result callback for the first cell of a double feed row: it keeps the presenter and feed entity,
 * which may be null, and passes the string it receives to showFirstItemImage.
 */
package com.lorrofen.flow.main.mvp.presenter;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.listener.ResultListener;

final class FirstItemImageCallback implements ResultListener {

    private final ItemDoubleFeedPresenter presenter;
    private final ItemFeedDataEntity entity;

    private FirstItemImageCallback(ItemDoubleFeedPresenter presenter, ItemFeedDataEntity entity) {
        this.presenter = presenter;
        this.entity = entity;
    }

    public static ResultListener create(ItemDoubleFeedPresenter presenter, ItemFeedDataEntity entity) {
        return new FirstItemImageCallback(presenter, entity);
    }

    @Override
    public void onResult(String o) {
        ItemDoubleFeedPresenter.showFirstItemImage(presenter, entity, o);
    }
}
