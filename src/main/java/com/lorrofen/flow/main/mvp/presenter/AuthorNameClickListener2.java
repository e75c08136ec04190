/*
 * Click handler for the author name in a feed header; it logs the same avatarClick event with the
 * "profile" tag as the avatar handler, then opens the profile through the presenter. Every value
 * it uses is fixed when create is called during bind.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.view.View;

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCClick;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.main.mvp.model.ItemFeedHeaderModel;

final class AuthorNameClickListener2 implements View.OnClickListener {
    private final com.lorrofen.flow.main.mvp.presenter.ItemFeedHeaderPresenter presenter;
    private final ItemFeedDataEntity entity;
    private final ItemFeedHeaderModel model;

    private AuthorNameClickListener2(ItemFeedHeaderPresenter presenter,
                                     ItemFeedDataEntity entity,
                                     ItemFeedHeaderModel model) {
        this.presenter = presenter;
        this.entity = entity;
        this.model = model;
    }
    
    public static android.view.View.OnClickListener create(ItemFeedHeaderPresenter presenter, ItemFeedDataEntity entity, ItemFeedHeaderModel model) {
        return new AuthorNameClickListener2(presenter, entity, model);
    }
    
    @Override
    public void onClick(android.view.View view) {
            FlowUBCClick.avatarClick("profile",entity.getFeedId(),entity.getFeedType(),entity.getUserId(),model.getFeedPageType().ordinal(),entity.getUserId());
            // openUserProfile adds the exposure eid and channel for this feed, defaulting to an
            // empty eid and channel -1 when the model has no tracker.
            presenter.openUserProfile(model);
    }
}
