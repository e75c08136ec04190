/*
 * Serializable wrapper for one blacklisted user's UserInfoDataEntity. The reference is set once in
 * the constructor and returned unchanged, with no null check.
 */
package com.lorrofen.flow.userprofile.mvp.model;

import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;

import java.io.Serializable;

public class BlackListUsersModel implements Serializable {

    private UserInfoDataEntity userInfoData;

    public UserInfoDataEntity getUserInfoData() {
        return userInfoData;
    }

    public BlackListUsersModel(UserInfoDataEntity userInfoData) {
        this.userInfoData = userInfoData;
    }

}
