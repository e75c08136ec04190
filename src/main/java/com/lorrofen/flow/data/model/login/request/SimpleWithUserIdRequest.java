/*
 * Minimal request holding only a user id, which is set once through the constructor.
 */
package com.lorrofen.flow.data.model.login.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

public class SimpleWithUserIdRequest extends CommonRequest {

    private long userId;

    public long getUserId() {
        return userId;
    }


    public SimpleWithUserIdRequest(long userId) {
        this.userId = userId;
    }
}
