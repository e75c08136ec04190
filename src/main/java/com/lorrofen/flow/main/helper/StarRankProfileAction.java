/*
 * Opens the profile of the user captured when the help panel was bound, starting it from the help
 * panel view's context. bindHelpPanel attaches it as a throttled click on that panel, and the
 * object passed to call is ignored.
 */
package com.lorrofen.flow.main.helper;

import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;

final class StarRankProfileAction implements rx.functions.Action1 {

    private final StarRankDetailHelper helper;
    private final UserInfoDataEntity entity;

    private StarRankProfileAction(StarRankDetailHelper helper, UserInfoDataEntity entity) {
        this.helper = helper;
        this.entity = entity;
    }

    public static rx.functions.Action1 create(StarRankDetailHelper helper, UserInfoDataEntity entity) {
        return new StarRankProfileAction(helper, entity);
    }

    @Override
    public void call(Object o) {
        UserProfileActivity.startWithUserId(helper.rankToMeView.getContext(), entity.getUserId());
    }

}
