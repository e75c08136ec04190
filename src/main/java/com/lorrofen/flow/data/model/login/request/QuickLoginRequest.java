/*
 * Quick-login request combining a one-key login token with the numeric user id. Both are set once
 * at construction and read through getters.
 */
package com.lorrofen.flow.data.model.login.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

public class QuickLoginRequest extends CommonRequest {

    private String oneKeyLoginToken;
    private long userId;

    public String getOneKeyLoginToken() {
        return oneKeyLoginToken;
    }

    public long getUserId() {
        return userId;
    }


    /**
     * Neither value is validated. A null token or a 0 user id is stored as is.
     */
    public QuickLoginRequest(String oneKeyLoginToken, long userId) {
        this.oneKeyLoginToken = oneKeyLoginToken;
        this.userId = userId;
    }




}
