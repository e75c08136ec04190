/*
 * Data for a user profile detail section: a user info entity plus flags, a parent type and a
 * relation value; only relationForMe has a setter.
 */
package com.lorrofen.flow.userprofile.mvp.model;

import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;

import java.io.Serializable;

public class UserInfoDetailModel implements Serializable {

    private  final int parentType;
    private UserInfoDataEntity userBasicProfileInfo ;
    private boolean fromLiveJump;
    /**
     * Final like parentType, so both are fixed once the constructor runs.
     */
    private final boolean isFromUserRefresh;
    private int relationForMe;

    public UserInfoDataEntity getUserBasicProfileInfo() {
        return userBasicProfileInfo;
    }

    public boolean isFromLiveJump() {
        return fromLiveJump;
    }

    public int getParentType() {
        return parentType;
    }

    public boolean isFromUserRefresh() {
        return isFromUserRefresh;
    }

    public int getRelationForMe() {
        return relationForMe;
    }

    public void setRelationForMe(int relationForMe) {
        this.relationForMe = relationForMe;
    }

    /**
     * relationForMe is not a constructor parameter, so it stays 0 until setRelationForMe is
     * called.
     */
    public UserInfoDetailModel(UserInfoDataEntity userBasicProfileInfo, boolean fromLiveJump, int parentType, boolean isFromUserRefresh) {
        this.userBasicProfileInfo = userBasicProfileInfo;
        this.fromLiveJump = fromLiveJump;
        this.parentType = parentType;
        this.isFromUserRefresh = isFromUserRefresh;
    }
}
