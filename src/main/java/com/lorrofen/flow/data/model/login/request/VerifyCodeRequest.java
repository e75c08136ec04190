/*
 * Request to send a verification code. It bundles the phone number, area code, an int comeFrom
 * flag and a humanComputerId string.
 */
package com.lorrofen.flow.data.model.login.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

public class VerifyCodeRequest extends CommonRequest {

    private String phoneNum;
    private String areaCode;
    private int comeFrom;
    private String humanComputerId;

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public String getHumanComputerId() {
        return humanComputerId;
    }


    /**
     * All four values are stored unchecked and have no setters, so changing any of them requires
     * building a new request.
     */
    public VerifyCodeRequest(String phoneNum, String areaCode , int comeFrom , String humanComputerId) {
        this.phoneNum = phoneNum;
        this.areaCode = areaCode;
        this.comeFrom = comeFrom;
        this.humanComputerId = humanComputerId;
    }
}
