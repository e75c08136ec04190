/*
 * Request for one page of the recommended feed for a user. The constructor fixes both values, and
 * they are read through getters.
 */
package com.lorrofen.flow.data.model.main.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

public class RecommendFeedRequest extends CommonRequest {

    private long userId;
    private int page;

    public long getUserId() {
        return userId;
    }

    public int getPage() {
        return page;
    }

    public RecommendFeedRequest(long userId, int page) {
        this.userId = userId;
        this.page = page;
    }
}
