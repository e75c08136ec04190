/*
 * Holds four long values: a count, a page and two user ids. It adds them to the shared
 * CommonRequest fields. The values are set only through the constructor and read back through
 * getters.
 */
package com.lorrofen.flow.data.model.userprofile.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

public class UserFollowRequest extends CommonRequest {

    private long count;

    private long fromUserId;

    private long page;

    private long toUserId;

    public long getCount() {
        return count;
    }

    public long getFromUserId() {
        return fromUserId;
    }

    public long getPage() {
        return page;
    }

    public long getToUserId() {
        return toUserId;
    }

    /**
     * Arguments go in the order count, fromUserId, page, toUserId; swapping the two ids still
     * compiles, since all four are long.
     */
    public UserFollowRequest(long count, long fromUserId, long page, long toUserId) {
        this.count = count;
        this.fromUserId = fromUserId;
        this.page = page;
        this.toUserId = toUserId;
    }
}
