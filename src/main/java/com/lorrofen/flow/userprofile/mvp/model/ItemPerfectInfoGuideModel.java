/*
 * Picture wall row tagged FeedPictureType.PERFECT_INFO_GUIDE that holds a user info entity; it
 * leaves the inherited itemFeedData null and keeps its data in its own field, which
 * setUserInfoDataEntity can replace after construction.
 */
package com.lorrofen.flow.userprofile.mvp.model;

import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;

public class ItemPerfectInfoGuideModel extends PictureWallModel {

    private UserInfoDataEntity userInfoDataEntity;

    public UserInfoDataEntity getUserInfoDataEntity() {
        return userInfoDataEntity;
    }

    public void setUserInfoDataEntity(UserInfoDataEntity userInfoDataEntity) {
        this.userInfoDataEntity = userInfoDataEntity;
    }

    public ItemPerfectInfoGuideModel(UserInfoDataEntity userInfoDataEntity) {
        super(FeedPictureType.PERFECT_INFO_GUIDE);
        this.userInfoDataEntity = userInfoDataEntity;

    }

}
