package com.lorrofen.flow.userprofile.mvp.presenter;

import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;

/**
 * Rx action that casts its argument to Boolean and passes it, with the captured follow relation and
 * target user, to onFollowResult.
 */
final class FollowResultAction implements rx.functions.Action1 {
    private final UserListCellPresenter presenter;
    private final int followRelation;
    private final UserInfoDataEntity targetInfo;

    private FollowResultAction(UserListCellPresenter presenter, int followRelation, UserInfoDataEntity targetInfo) {
        this.presenter = presenter;
        this.followRelation = followRelation;
        this.targetInfo = targetInfo;
    }

    public static rx.functions.Action1 create(UserListCellPresenter presenter, int followRelation, UserInfoDataEntity targetInfo) {
        return new FollowResultAction(presenter, followRelation, targetInfo);
    }

    @Override
    public void call(Object o) {
        // Throws ClassCastException if the stream emits a non-Boolean value.
        presenter.onFollowResult(followRelation, targetInfo, (Boolean) o);
    }
}
