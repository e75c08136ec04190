/*
 * Pairs a feed ID with the ID of the favorites folder it is saved to; both are fixed at
 * construction and read through getters.
 */
package com.lorrofen.flow.data.model.main.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

public class CollectRequest extends CommonRequest {
    private String feedId;//收藏视频的Id
    private String exposeId;//收藏所在收藏夹的Id

    public String getFeedId() {
        return feedId;
    }

    public String getExposeId() {
        return exposeId;
    }

    public CollectRequest(String feedId, String exposeId) {
        this.feedId = feedId;
        this.exposeId = exposeId;
    }
}
