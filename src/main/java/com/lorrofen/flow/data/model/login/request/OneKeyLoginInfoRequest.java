/*
 * Request wrapping a single token string, fixed at construction and read through a getter with no
 * setter.
 */
package com.lorrofen.flow.data.model.login.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

public class OneKeyLoginInfoRequest extends CommonRequest {

    public String getToken() {
        return token;
    }

    private String token;

    public OneKeyLoginInfoRequest(String token){
        this.token = token;
    }

}
