/*
 * Password-reset request holding the phone number, new password and area code. All three are fixed
 * at construction and read through getters only.
 */
package com.lorrofen.flow.data.model.login.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

public class ResetPasswordRequest extends CommonRequest {

    private String phoneNum;
    private String password;
    private String areaCode;

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getPassword() {
        return password;
    }

    public String getAreaCode() {
        return areaCode;
    }

    /**
     * Parameter order is phone, password, area code. All three are Strings, so swapping two of
     * them still compiles.
     */
    public ResetPasswordRequest(String phoneNum, String password, String areaCode) {
        this.phoneNum = phoneNum;
        this.password = password;
        this.areaCode = areaCode;
    }
}
