/*
 * Login request with two shapes: phone number, password and area code, or a login type with a
 * phone access token. The constructor that is called decides which fields are filled, and every
 * field it does not set stays null.
 */
package com.lorrofen.flow.data.model.login.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

public class LoginRequest extends CommonRequest {

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getPassword() {
        return password;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getPhoneAccessToken() {
        return phoneAccessToken;
    }

    private String phoneNum;
    private String password;
    private String areaCode;
    private String loginType;
    private String phoneAccessToken;

    /**
     * Password form of the request: loginType and phoneAccessToken remain null.
     */
    public LoginRequest(String phoneNum, String password, String areaCode) {
        this.phoneNum = phoneNum;
        this.password = password;
        this.areaCode = areaCode;
    }

    /**
     * Token form of the request: phoneNum, password and areaCode remain null.
     */
    public LoginRequest(String loginType, String phoneAccessToken) {
        this.loginType = loginType;
        this.phoneAccessToken = phoneAccessToken;
    }


}
