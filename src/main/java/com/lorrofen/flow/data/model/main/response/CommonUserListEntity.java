/*
 * Holds one user's profile fields as read from a response, with Lombok @Data generating accessors.
 * Two hand-written methods add logic: isVipUser derives membership from vipLv alone, and
 * getAvatarPath replaces the generated getter so that a non-empty avatarUrl wins over avatarPath.
 */
package com.lorrofen.flow.data.model.main.response;

import android.text.TextUtils;

import lombok.Data;

/**
 * 通用用户数据
 * 
 */
@Data
public class CommonUserListEntity {

    /**
     * user id.
     */
    private long userId;

    /**
     * nick.
     */
    private String nickName;

    /**
     * flowId.
     */
    private String flowId;

    /**
     * avatar path.
     */
    private String avatarPath;

    /**
     * avatar url.
     */
    private String avatarUrl;

    /**
     * telphone.
     */
    private String phone;

    /**
     * gender.
     */
    private String gender;

    /**
     * brithday.
     */
    private String birthday;

    /**
     * signature.
     */
    private String signature;

    /**
     * officialFlag.
     */
    private int officialFlag;

    /**
     * vip flag.
     */
    private int vipFlag;

    /**
     * user vip level.
     */
    private int vipLv;

    /**
     * auth info.
     */
    private String authInfo;

    /**
     * followRelation.
     */
    private int followRelation;

    /**
     * fans.
     */
    private int fans;

    /**
     * 是否是会员
     */
    public boolean isVipUser(){
        // Only a level of exactly 1 counts, so 0, 2 or higher all give false, and vipFlag is never
        // consulted.
        return vipLv == 1;
    }

    public String getAvatarPath(){
        // TextUtils.isEmpty treats null and an empty string alike, so both fall back to
        // avatarPath.
        if(!TextUtils.isEmpty(avatarUrl)){
            // The URL is returned behind a fixed marker prefix, so callers get a different string
            // from avatarUrl itself.
            return "&%*" + avatarUrl;
        }
        return avatarPath;
    }
}
