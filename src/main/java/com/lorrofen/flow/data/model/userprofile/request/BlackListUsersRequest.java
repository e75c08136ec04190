/*
 * Names a user and a page number for a paged blacklist listing. The values are stored unchecked.
 */
package com.lorrofen.flow.data.model.userprofile.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

public class BlackListUsersRequest extends CommonRequest {
    private long userID;

    private int pageNum;

    public long getUserID() {
        return userID;
    }

    public int getPageNum() {
        return pageNum;
    }

    /**
     * pageNum is passed through as given, so its range and whether pages start at zero or one are
     * set by the receiving side.
     */
    public BlackListUsersRequest(long userID, int pageNum) {
        this.userID = userID;
        this.pageNum = pageNum;
    }
}
