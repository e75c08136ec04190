/*
 * Carries the feed ids whose videos were exposed in the inner recommendation list.
 */
package com.lorrofen.flow.data.model.userprofile.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

import java.util.List;

public class InnerRecommendVideoExposureRequest extends CommonRequest {
    private List<String> feedIds;

    public List<String> getFeedIds() {
        return feedIds;
    }

    /**
     * Stores the given list reference without copying it.
     */
    public InnerRecommendVideoExposureRequest(List<String> feedIds) {
        this.feedIds = feedIds;
    }
}
