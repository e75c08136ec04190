/*
 * Request holding only a phone number, which is set once through the constructor and then exposed
 * read-only.
 */
package com.lorrofen.flow.data.model.login.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

public class GraphCheckRequest extends CommonRequest {

    public String getPhoneNum() {
        return phoneNum;
    }

    private String phoneNum;

    public GraphCheckRequest(String phoneNum) {
        this.phoneNum = phoneNum;
    }

}
