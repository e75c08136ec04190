/*
 * Opens the profile of the user captured when bindUserResult filled the subject share panel,
 * starting it from that panel view's context. The panel itself is the throttled click target, and
 * the object passed to call is ignored.
 */
package com.lorrofen.flow.main.helper;

import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;

final class SubjectProfileAction implements rx.functions.Action1 {

    private final StarRankDetailHelper helper;
    private final UserInfoDataEntity entity;

    private SubjectProfileAction(StarRankDetailHelper helper, UserInfoDataEntity entity) {
        this.helper = helper;
        this.entity = entity;
    }

    public static rx.functions.Action1 create(StarRankDetailHelper helper, UserInfoDataEntity entity) {
        return new SubjectProfileAction(helper, entity);
    }

    @Override
    public void call(Object o) {
        UserProfileActivity.startWithUserId(helper.shareView.getContext(), entity.getUserId());
    }

}
