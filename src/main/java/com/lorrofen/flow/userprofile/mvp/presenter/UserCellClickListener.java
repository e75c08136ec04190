/*
 * Handles taps on the follow button of a user list cell. If the button is not INVISIBLE, relations
 * 0 and 2 report a follow event and start a follow whose result goes to FollowResultAction. Every
 * other relation opens the presenter's unfollow confirmation. The page name in the event is
 * derived from the presenter's page type.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.userprofile.mvp.model.ItemSimpleCellModel;
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCFeedDetail;
import com.lorrofen.flow.utils.FollowManager;

final class UserCellClickListener implements View.OnClickListener {
    private final UserListCellPresenter presenter;
    private final UserInfoDataEntity entity;
    private final ItemSimpleCellModel model;

    private UserCellClickListener(UserListCellPresenter presenter, UserInfoDataEntity entity, ItemSimpleCellModel model) {
        this.presenter = presenter;
        this.entity = entity;
        this.model = model;
    }

    public static View.OnClickListener create(UserListCellPresenter presenter, UserInfoDataEntity entity, ItemSimpleCellModel model) {
        return new UserCellClickListener(presenter, entity, model);
    }

    @Override
    public void onClick(View view) {
        // The presenter makes the button INVISIBLE on the current user's own row, so taps there do
        // nothing.
        if (presenter.view.getLayoutFollowButton().getVisibility() != View.INVISIBLE) {
            int followRelation = entity.getFollowRelation();
            // Only 0 and 2 start a follow. Any other value, for example 1 or 3, falls through to
            // confirmFollow instead.
            if (followRelation == 0 || followRelation == 2) {
                // page name reported with the follow event
                String type = "detail";
                // The follow page maps to mark, page type 21 to like, and city single to city.
                // Anything else stays detail. onUnfollowConfirmed repeats the same mapping.
                if (presenter.pageType == FeedPageType.FOLLOW.ordinal()) {
                    type = "mark";
                } else if (presenter.pageType == 21) {
                    type = "like";
                } else if (presenter.pageType == FeedPageType.CITY_SINGLE.ordinal()) {
                    type = "city";
                }

                // Reported before the follow request starts, with "1" and the real page type as
                // the last arguments. The unfollow path reports "0" and -1 instead.
                FlowUBCFeedDetail.eventFollow(type, "like", type, presenter.source, presenter.position, entity.getUserId(), "1", presenter.pageType);

                // The relation held before the follow is handed to the result action, matching the
                // followRelation argument that onFollowResult takes.
                FollowManager.follow(entity.getUserId(), model.getSourceType(), FollowResultAction.create(presenter, followRelation, entity));
                // Returning here keeps the unfollow confirmation from also opening on the same
                // tap.
                return;
            }
            presenter.confirmFollow(entity, model.getSourceType(), followRelation);
        }
    }
}
