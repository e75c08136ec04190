/*
 * Carries either a single feed ID or a list of them, set through setters only; a field that is
 * never set stays null.
 */
package com.lorrofen.flow.data.model.main.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

import java.util.List;

public class AfterViewRequest extends CommonRequest {
    private String feedId;
    private List<String> feedIds;

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public void setFeedIds(List<String> feedIds) {
        this.feedIds = feedIds;
    }
}
