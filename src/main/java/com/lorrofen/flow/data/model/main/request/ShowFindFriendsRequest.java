/*
 * Wraps a single user id for the find-friends display request; the id is set once by the
 * constructor and read through getUserId.
 */
package com.lorrofen.flow.data.model.main.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

public class ShowFindFriendsRequest extends CommonRequest {
    /**
     * userId
     */
    private  long userId;

    public long getUserId() {
        return userId;
    }

    public ShowFindFriendsRequest(long userId) {
        this.userId = userId;
    }
}
