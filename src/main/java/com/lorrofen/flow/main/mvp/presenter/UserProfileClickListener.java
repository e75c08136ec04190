/*
 * Click handler that opens the feed author's profile for the page type and empty-follow flag
 * captured at creation. bind installs it on the description line on school pages or school
 * channels when the feed has no owner school, where the line shows auth info or stays hidden.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.main.mvp.model.ItemFeedHeaderModel;
import com.lorrofen.flow.userprofile.action.ProfileHelper;

final class UserProfileClickListener implements View.OnClickListener {
    private final com.lorrofen.flow.main.mvp.presenter.ItemFeedHeaderPresenter presenter;
    private final com.lorrofen.flow.data.model.common.ItemFeedDataEntity entity;
    private final com.lorrofen.flow.main.mvp.model.ItemFeedHeaderModel model;

    private UserProfileClickListener(ItemFeedHeaderPresenter presenter,
                                     ItemFeedDataEntity entity,
                                     ItemFeedHeaderModel model) {
        this.presenter = presenter;
        this.entity = entity;
        this.model = model;
    }
    
    public static android.view.View.OnClickListener create(ItemFeedHeaderPresenter presenter, ItemFeedDataEntity entity, ItemFeedHeaderModel model) {
        return new UserProfileClickListener(presenter, entity, model);
    }
    
    @Override
    public void onClick(android.view.View view) {
    // No condition is checked here, unlike ConditionalProfileClickListener, and no exposure data
    // is sent.
    ProfileHelper.openProfile(presenter.view.getContext(), entity.getUserId(), model.getFeedPageType(), model.isEmptyFollow());
    }
}
