/*
 * Data for the profile title bar: the profile's user info, a from-home flag, a blacklist flag and
 * a parent type, all set once in the constructor since no setters exist.
 */
package com.lorrofen.flow.userprofile.mvp.model;

import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;

import java.io.Serializable;

public class UserProfileTitleBarModel implements Serializable {
    private  final int parentType;
    private UserInfoDataEntity userProfileData ;
    private boolean fromHome;
    private boolean isInMyBlackList;

    public UserInfoDataEntity getUserProfileData() {
        return userProfileData;
    }

    public boolean isFromHome() {
        return fromHome;
    }

    public boolean isInMyBlackList() {
        return isInMyBlackList;
    }

    public int getParentType() {
        return parentType;
    }

    /**
     * The argument order differs from UserInfoDetailModel, where parentType comes third rather
     * than last.
     */
    public UserProfileTitleBarModel(UserInfoDataEntity userProfileData, boolean fromHome, boolean isInMyBlackList, int parentType) {
        this.userProfileData = userProfileData;
        this.fromHome = fromHome;
        this.isInMyBlackList = isInMyBlackList;
        this.parentType = parentType;
    }
}
