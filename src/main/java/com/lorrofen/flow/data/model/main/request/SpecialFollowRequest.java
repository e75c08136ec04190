/*
 * Carries the target user ids of a special follow request. The constructor stores the caller's
 * list itself, so later changes the caller makes to that list show in the request.
 */
package com.lorrofen.flow.data.model.main.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

import java.util.List;

public class SpecialFollowRequest extends CommonRequest {

    List<Long>toUserIdList;

    public List<Long> getToUserIdList() {
        return toUserIdList;
    }

    public SpecialFollowRequest(List<Long> toUserIdList) {
        this.toUserIdList = toUserIdList;
    }
}
