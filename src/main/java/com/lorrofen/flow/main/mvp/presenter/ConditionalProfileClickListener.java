/*
 * Click handler that opens the author's profile only when a flag captured at creation is true;
 * otherwise the click is ignored. In bind that flag is the decision to show the auth info line, so
 * outside school pages the description opens a profile only while that line is visible.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.main.mvp.model.ItemFeedHeaderModel;
import com.lorrofen.flow.userprofile.action.ProfileHelper;

final class ConditionalProfileClickListener implements View.OnClickListener {
    private final com.lorrofen.flow.main.mvp.presenter.ItemFeedHeaderPresenter presenter;
    private final boolean isOwnProfileVisible;
    private final ItemFeedDataEntity entity;
    private final ItemFeedHeaderModel model;

    private ConditionalProfileClickListener(ItemFeedHeaderPresenter presenter,
                                            boolean isOwnProfileVisible,
                                            ItemFeedDataEntity entity,
                                            ItemFeedHeaderModel model) {
        this.presenter = presenter;
        this.isOwnProfileVisible = isOwnProfileVisible;
        this.entity = entity;
        this.model = model;
    }
    
    public static android.view.View.OnClickListener create(ItemFeedHeaderPresenter presenter, boolean isOwnProfileVisible, ItemFeedDataEntity entity, ItemFeedHeaderModel model) {
        return new ConditionalProfileClickListener(presenter, isOwnProfileVisible, entity, model);
    }
    
    @Override
    public void onClick(android.view.View view) {
        if(isOwnProfileVisible) {
            // Unlike the presenter's openUserProfile, this path sends no exposure eid or channel
            // id, only the user id, page type and empty-follow flag.
            ProfileHelper.openProfile(presenter.view.getContext(), entity.getUserId(), model.getFeedPageType(), model.isEmptyFollow());
        }
    }
}
