/*
 * Request pairing a scanned QR login token with an int opt code. Both values are passed through
 * unchanged.
 */
package com.lorrofen.flow.data.model.login.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

public class QrScanLoginInfoRequest extends CommonRequest {

    public String getToken() {
        return token;
    }

    public int getOpt() {
        return opt;
    }

    private String token;
    private int opt;

    public QrScanLoginInfoRequest(String token, int opt) {
        this.opt = opt;
        this.token = token;
    }

}
