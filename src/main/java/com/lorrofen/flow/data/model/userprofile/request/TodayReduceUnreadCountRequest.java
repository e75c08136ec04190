/*
 * Names the target user for reducing today's unread count. The target id is its only field.
 */
package com.lorrofen.flow.data.model.userprofile.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

public class TodayReduceUnreadCountRequest extends CommonRequest {
    private long targetId;

    public long getTargetId() {
        return targetId;
    }

    public TodayReduceUnreadCountRequest(long targetId) {
        this.targetId = targetId;
    }
}
