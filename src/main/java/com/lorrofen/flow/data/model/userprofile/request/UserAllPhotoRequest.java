/*
 * Asks for one page of a user's photos. The user id and page number are stored unchecked, and the
 * receiving side decides which page numbers are valid.
 */
package com.lorrofen.flow.data.model.userprofile.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

public class UserAllPhotoRequest extends CommonRequest{
    private long userId;

    private int page;

    public long getUserId() {
        return userId;
    }

    public int getPage() {
        return page;
    }

    public UserAllPhotoRequest(long userId, int page) {
        this.userId = userId;
        this.page = page;
    }
}
