/*
 * Request carrying a verification code, the phone number it belongs to and an int comeFrom flag.
 * All three are fixed at construction and have no setters.
 */
package com.lorrofen.flow.data.model.login.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

public class CheckVerifyCodeRequest extends CommonRequest {

    public String getCode() {
        return code;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public int getComeFrom() {
        return comeFrom;
    }


    private String code;
    private String phoneNum;
    private int comeFrom;

    /**
     * Arguments are stored as given, with no null or format check.
     */
    public CheckVerifyCodeRequest(String code, String phoneNum, int comeFrom) {
        this.code = code;
        this.phoneNum = phoneNum;
        this.comeFrom = comeFrom;
    }

}
