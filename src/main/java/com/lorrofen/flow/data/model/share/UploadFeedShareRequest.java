/*
 * Request naming a user and a feed, both set by the constructor and held in public fields that
 * callers can still reassign.
 */
package com.lorrofen.flow.data.model.share;

import com.lorrofen.flow.data.model.common.CommonRequest;

public class UploadFeedShareRequest extends CommonRequest {

    public long userId;
    public String feedId;

    public UploadFeedShareRequest(long userId, String feedId) {
        this.userId = userId;
        this.feedId = feedId;
    }

}
