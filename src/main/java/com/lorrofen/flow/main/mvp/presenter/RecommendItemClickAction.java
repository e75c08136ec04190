/*
 * Packs the presenter, entity and model into an RxJava Action1 that the recommend video player
 * uses as its UI toggle callback. Each call is forwarded to
 * ItemRecommendVideoRightPresenter.onVideoToggleClick.
 */
package com.lorrofen.flow.main.mvp.presenter;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.main.mvp.model.ItemRecommendVideoRightModel;

import rx.functions.Action1;

final class RecommendItemClickAction implements Action1 {

    private final ItemRecommendVideoRightPresenter presenter;
    private final ItemFeedDataEntity entity;
    private final ItemRecommendVideoRightModel model;

    private RecommendItemClickAction(ItemRecommendVideoRightPresenter presenter, ItemFeedDataEntity entity, ItemRecommendVideoRightModel model) {
        this.presenter = presenter;
        this.entity = entity;
        this.model = model;
    }

    public static Action1 create(ItemRecommendVideoRightPresenter presenter, ItemFeedDataEntity entity, ItemRecommendVideoRightModel model) {
        return new RecommendItemClickAction(presenter, entity, model);
    }

    @Override
    public void call(Object o) {
        // The raw Action1 receives an Object and casts it to the ignored Void parameter, so a
        // non-null argument of any other type throws ClassCastException here.
        ItemRecommendVideoRightPresenter.onVideoToggleClick(presenter, entity, model, (Void) o);
    }
}
