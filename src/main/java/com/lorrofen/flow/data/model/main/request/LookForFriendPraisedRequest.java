/*
 * Paged request for a user's list, optionally filtered by gender. The page size is always
 * PAGE_COUNT, because count has no setter or constructor argument.
 */
package com.lorrofen.flow.data.model.main.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

public class LookForFriendPraisedRequest extends CommonRequest {

    /**
     * Starting page index for callers. Pages here count from 0, unlike the follow recommendation
     * requests, which start at 1.
     */
    public static final int DEFAULT_START_PAGE = 0;
    public static final int PAGE_COUNT = 20;

    private long userId;
    private int count = PAGE_COUNT;
    private int page;
    private String gender;

    public long getUserId() {
        return userId;
    }

    public int getPage() {
        return page;
    }

    public LookForFriendPraisedRequest(long userId, int page) {
        this.userId = userId;
        this.page = page;
    }
    /**
     * With the two-argument constructor, gender stays null.
     */
    public LookForFriendPraisedRequest(long userId, int page, String gender) {
        this.userId = userId;
        this.page = page;
        this.gender = gender;
    }

    public int getCount() {
        return count;
    }

    public String getGender() {
        return gender;
    }
}
