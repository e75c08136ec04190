/*
 * Registration request built through the Lombok-generated builder. It carries profile data,
 * credentials, school details, a graduation flag and a registration type with an access token. Any
 * field not set on the builder keeps its Java default: null for the object fields and 0 for
 * whetherGraduation. There are getters only, so a built instance is not changed afterwards.
 */
package com.lorrofen.flow.data.model.login.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

import lombok.Builder;

@Builder
public class PostRegisterRequest extends CommonRequest {

    private String avatarPath;
    private String gender;
    private String nickName;
    private String password;
    private String phoneNum;
    private String areaCode;
    /**
     * Reuses the nested SchoolInfo type from RegisterSchoolRequest, so any change to that class
     * also changes this request's school data.
     */
    private RegisterSchoolRequest.SchoolInfo schoolInfo;
    /**
     * Plain int flag with no named values. If it is not set on the builder, it is sent as 0.
     */
    private int whetherGraduation;
    private String registerType;
    private String phoneAccessToken;

    public String getAvatarPath() {
        return avatarPath;
    }

    public String getGender() {
        return gender;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPassword() {
        return password;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public RegisterSchoolRequest.SchoolInfo getSchoolInfo() {
        return schoolInfo;
    }

    public int getWhetherGraduation() {
        return whetherGraduation;
    }

    public String getRegisterType() {
        return registerType;
    }

    public String getPhoneAccessToken() {
        return phoneAccessToken;
    }

}
