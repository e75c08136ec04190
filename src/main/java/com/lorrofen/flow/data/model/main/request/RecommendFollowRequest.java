/*
 * Paged request for follow recommendations, with a page and count chosen by the caller. The class
 * declares no getters.
 */
package com.lorrofen.flow.data.model.main.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

public class RecommendFollowRequest extends CommonRequest {
    /**
     * Suggested defaults: first page 1 and 30 items. The constructor does not apply them, so a
     * count of 0 is sent as given.
     */
    public static final int DEFAULT_START_PAGE = 1;
    public static final int PAGE_COUNT = 30;
    private long userId;
    private int page;
    private int count;

    public RecommendFollowRequest(long userId, int page, int count) {
        this.userId = userId;
        this.page = page;
        this.count = count;
    }
}
