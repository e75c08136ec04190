/*
 * Opens the profile of a user picked from search results, then records that user with the
 * application's search-about data provider. Instances come only from create, and each holds the
 * presenter, model and user info it acts on.
 */
package com.lorrofen.flow.search.mvp.musicdetail;

import android.view.View;

import com.lorrofen.flow.data.model.search.response.SearchUserResponse;
import com.lorrofen.flow.search.mvp.model.SearchUserCommonModel;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;

final class SearchUserClickListener implements View.OnClickListener {
    private final SearchUserPresenter presenter;
    private final SearchUserCommonModel model;
    private final SearchUserResponse.SearchUserInfo info;

    private SearchUserClickListener(SearchUserPresenter presenter, SearchUserCommonModel model, SearchUserResponse.SearchUserInfo info) {
        this.presenter = presenter;
        this.model = model;
        this.info = info;
    }

    public static View.OnClickListener create(SearchUserPresenter presenter, SearchUserCommonModel model, SearchUserResponse.SearchUserInfo info) {
        return new SearchUserClickListener(presenter, model, info);
    }

    @Override
    public void onClick(View view) {
        // Users reached from find-friend open through startWithParentType with parent type 47; all
        // others open with the plain user info.
        if (model.isFromFindFriend()) {
            UserProfileActivity.startWithParentType(this.presenter.view.getContext(), 47,
                    info.getUserId(), info.getUserName(), info.getAvatarPath());
        } else {
            UserProfileActivity.startWithUserInfo(this.presenter.view.getContext(), info.getUserId(), info.getUserName(), info.getAvatarPath());
        }
        // The recommendation text is cleared before the entry is stored.
        info.setRecDesc("");
        FlowApplication.getSearchAboutDataProvider().addItemSearchUserData(info);
    }
}
