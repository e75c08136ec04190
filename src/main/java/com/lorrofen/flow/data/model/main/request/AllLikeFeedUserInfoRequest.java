/*
 * Pages through the users who liked a feed, reusing the shared paging base for page and preload
 * size and adding the feed ID and current user ID.
 */
package com.lorrofen.flow.data.model.main.request;

import com.lorrofen.flow.data.model.common.CommonPagingArgument;

@SuppressWarnings("CanBeFinal")
public class AllLikeFeedUserInfoRequest extends CommonPagingArgument {

    private String feedId;
    // 当前用户ID
    private long currentUserId;

    public String getFeedId() {
        return feedId;
    }

    public long getCurrentUserId() {
        return currentUserId;
    }

    public AllLikeFeedUserInfoRequest(String feedId, long currentUserId, int page, int preLoadNumberOfPage) {
        super(page, preLoadNumberOfPage);
        this.feedId = feedId;
        this.currentUserId = currentUserId;
    }
}
