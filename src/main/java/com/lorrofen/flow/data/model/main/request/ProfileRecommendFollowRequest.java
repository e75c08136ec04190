/*
 * Paged request for follow recommendations shown on a profile. It pairs the viewer's user id with
 * the profile owner's id.
 */
package com.lorrofen.flow.data.model.main.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

public class ProfileRecommendFollowRequest extends CommonRequest {
    public static final int DEFAULT_START_PAGE = 1;
    public static final int PAGE_COUNT = 30;
    private long userId;
    private long profileUserId;
    private int page;
    private int count;

    /**
     * Defaults to the first page, 1, and PAGE_COUNT, 30 items.
     */
    public ProfileRecommendFollowRequest(long userId, long profileUserId) {
        this.userId = userId;
        this.profileUserId = profileUserId;
        this.page = DEFAULT_START_PAGE;
        this.count = PAGE_COUNT;
    }

    /**
     * Only the page can vary; count stays at 30, so callers cannot change the page size.
     */
    public ProfileRecommendFollowRequest(long userId, long profileUserId, int page) {
        this.userId = userId;
        this.profileUserId = profileUserId;
        this.page = page;
        this.count = PAGE_COUNT;
    }
}
