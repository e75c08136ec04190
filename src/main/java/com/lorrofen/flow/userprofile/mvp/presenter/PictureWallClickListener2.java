/*
 * Click handler for a picture wall cell. It opens the feed detail list titled with the photo album
 * string and passes the like-tip state, the feed entity, its owner's ID, the picture-wall origin
 * and the page number the item was loaded from.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.main.activity.FeedDetailListPageActivity;
import com.lorrofen.flow.userprofile.mvp.model.ItemPictureWallModel;

final class PictureWallClickListener2 implements View.OnClickListener {
    private final PictureWallPresenter2 presenter;
    private final ItemFeedDataEntity entity;
    private final ItemPictureWallModel model;

    private PictureWallClickListener2(PictureWallPresenter2 presenter, ItemFeedDataEntity entity, ItemPictureWallModel model) {
        this.presenter = presenter;
        this.entity = entity;
        this.model = model;
    }

    public static View.OnClickListener create(PictureWallPresenter2 presenter, ItemFeedDataEntity entity, ItemPictureWallModel model) {
        return new PictureWallClickListener2(presenter, entity, model);
    }

    @Override
    public void onClick(View view) {
        // likeTipProvider is called at click time, not at bind time, so the detail page receives
        // the state current when the tap happens.
        FeedDetailListPageActivity.startLikeTipFeedDetail(presenter.view.getContext(), ResourceUtils.getString(R.string.text_photo_album),
                presenter.likeTipProvider.call(), entity, entity.getUserId(), FeedDetailListPageActivity.FromPageType.PICTURE_WALL, model.getRequestPageNo());
    }
}
