/*
 * A display model for a user's profile, built from login user info. The constructor copies the
 * plain fields and normalizes address and school, so an entry without usable content is stored as
 * null. Lombok supplies the getters, equality over every field, and toString.
 */
package com.lorrofen.flow.userprofile.data;

import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.data.model.common.AddressInfoEntity;
import com.lorrofen.flow.data.model.login.request.RegisterSchoolRequest;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * Desction:用户信息展示
 *
 */
@Getter
@EqualsAndHashCode
@ToString
public class UserProfile {

    /**
     * 头像
     */
    private String avatarPath;

    /**
     * 昵称
     */
    private String nickName;

    /**
     * 性别
     */
    private String sex;

    /**
     * 生日
     */
    private String birthday;

    /**
     * 签名
     */
    private String sign;

    /**
     * 地址
     */
    private AddressInfoEntity addressInfoEntity;

    /**
     * 学校
     */
    private  RegisterSchoolRequest.SchoolInfo schoolInfo;

    /**
     * 学校信息隐私标识
     */
    private int privacySchool;

    /**
     * 校友类型
     */
    private int isInSchool;


    public UserProfile(String avatarPath, String nickName, String sex, String birthday, String sign, AddressInfoEntity addressInfoEntity, RegisterSchoolRequest.SchoolInfo schoolInfo, int privacySchool, int isInSchool) {
        this.avatarPath = avatarPath;
        this.nickName = nickName;
        this.sex = sex;
        this.birthday = birthday;
        this.sign = sign;

        // && binds tighter than ||, so the address is dropped when it is null or when both
        // province and country are empty. For example, an empty province with a non-empty country
        // is kept.
        if (addressInfoEntity == null || ResourceUtils.isEmpty(addressInfoEntity.getProvince()) && ResourceUtils.isEmpty(addressInfoEntity.getCountry())) {
             this.addressInfoEntity = null;
        } else {
            this.addressInfoEntity = addressInfoEntity;
        }

        // A school whose name ResourceUtils.isEmpty reports as empty is stored as null, even if
        // its other fields are set.
        if (schoolInfo == null || ResourceUtils.isEmpty(schoolInfo.getName())) {
            this.schoolInfo = null;
        } else {
            this.schoolInfo = schoolInfo;
        }


        this.privacySchool = privacySchool;
        this.isInSchool = isInSchool;
    }

    /**
     * Maps gender to sex and signature to sign. The entity must not be null, since its getters are
     * called directly.
     */
    public static UserProfile fromUserInfo(UserInfoDataEntity userInfoDataEntity) {
        return new UserProfile(userInfoDataEntity.getAvatarPath(),
                userInfoDataEntity.getNickName(),
                userInfoDataEntity.getGender(),
                userInfoDataEntity.getBirthday(),
                userInfoDataEntity.getSignature(),
                userInfoDataEntity.getAddressInfo(),
                userInfoDataEntity.getSchoolInfo(),
                userInfoDataEntity.getPrivacySchool(),
                userInfoDataEntity.getIsInSchool());
    }

}
