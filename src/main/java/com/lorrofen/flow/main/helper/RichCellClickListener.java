/*
 * Click handler for one rich-user cell. It keeps the helper and the user entity captured when the
 * cell was built. On click it passes that entity to the helper's showUserInfo, which checks the
 * user with the server before anything is shown.
 */
package com.lorrofen.flow.main.helper;

import android.view.View;

import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;

final class RichCellClickListener implements View.OnClickListener {

    private final RichListHelper helper;
    private final UserInfoDataEntity entity;

    private RichCellClickListener(
            RichListHelper helper,
            UserInfoDataEntity entity) {
        this.helper = helper;
        this.entity = entity;
    }

    public static View.OnClickListener create(RichListHelper helper, UserInfoDataEntity entity) {
        return new RichCellClickListener(
                helper,
                entity);
    }

    @Override
    public void onClick(View v) {
        helper.showUserInfo(entity);
    }
}
