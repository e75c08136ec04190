/*
 * Pairs one source user with a list of target user IDs; the fields have no accessors, so nothing
 * in this class changes them after construction.
 */
package com.lorrofen.flow.data.model.main.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

import java.util.List;

public class AllFollowRequest extends CommonRequest {

    private long fromUser;
    private List<Long> toUsers;

    public AllFollowRequest(long fromUser, List<Long> toUsers) {
        this.fromUser = fromUser;
        this.toUsers = toUsers;
    }

}
