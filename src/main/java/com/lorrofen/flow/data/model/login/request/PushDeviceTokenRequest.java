/*
 * Request registering this device's push tokens for up to three push channels.
 */
package com.lorrofen.flow.data.model.login.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

public class PushDeviceTokenRequest extends CommonRequest {

    private String huaweiToken;
    private String umengToken;
    private String oppoToken;

    public String getHuaweiToken() {
        return huaweiToken;
    }

    public String getUmengToken() {
        return umengToken;
    }

    public String getOppoToken() {
        return oppoToken;
    }

    /**
     * Two-token form of the request: oppoToken stays null.
     */
    public PushDeviceTokenRequest(String huaweiToken, String umengToken) {
        this.huaweiToken = huaweiToken;
        this.umengToken = umengToken;
    }

    /**
     * Three-token form of the request. No argument is checked, so any of the three may be null.
     */
    public PushDeviceTokenRequest(String huaweiToken, String umengToken, String oppoToken) {
        this.huaweiToken = huaweiToken;
        this.umengToken = umengToken;
        this.oppoToken = oppoToken;
    }
}
