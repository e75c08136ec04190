/*
 * Names the stranger whose unread count is being adjusted.
 */
package com.lorrofen.flow.data.model.userprofile.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

public class StrangerUnreadCountRequest extends CommonRequest{
    private long targetId;

    private int num;

    public long getTargetId() {
        return targetId;
    }

    public int getNum() {
        return num;
    }

    public StrangerUnreadCountRequest(long targetId) {
        this.targetId = targetId;
        // num is always 1, since no setter or other constructor exists, so each request accounts
        // for exactly one unread message.
        this.num = 1;

    }
}
