/*
 * Click handler for a feed header's author avatar: it logs a click event and then asks the
 * presenter to open the author's profile. It is built only through create, which captures the
 * presenter, the feed entity and the header model at bind time.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.view.View;

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCClick;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.main.mvp.model.ItemFeedHeaderModel;

final class AuthorAvatarClickListener2 implements View.OnClickListener {
    private final com.lorrofen.flow.main.mvp.presenter.ItemFeedHeaderPresenter presenter;
    private final ItemFeedDataEntity entity;
    private final ItemFeedHeaderModel model;

    private AuthorAvatarClickListener2(ItemFeedHeaderPresenter presenter, ItemFeedDataEntity entity, ItemFeedHeaderModel model) {
        this.presenter = presenter;
        this.entity = entity;
        this.model = model;
    }
    
    public static android.view.View.OnClickListener create(ItemFeedHeaderPresenter presenter, ItemFeedDataEntity entity, ItemFeedHeaderModel model) {
        return new AuthorAvatarClickListener2(presenter, entity, model);
    }
    
    @Override
    public void onClick(android.view.View view) {
            // The page type goes out as its enum ordinal, so reordering FeedPageType changes the
            // logged numbers.
            FlowUBCClick.avatarClick("profile",entity.getFeedId(),entity.getFeedType(),entity.getUserId(),model.getFeedPageType().ordinal(),entity.getUserId());
        presenter.openUserProfile(model);
    }
}
