/*
 * Describes a follow from one user to another. It can optionally carry the exposure ids of the
 * recommendation that led to the follow.
 */
package com.lorrofen.flow.data.model.userprofile.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

public class FollowRelationRequest extends CommonRequest {

    private long fromUser;
    public long getFromUser() {
        return fromUser;
    }

    private long toUser;
    public long getToUser() {
        return toUser;
    }

    private String exposeId; //推荐id
    public String getExposeId() {
        return exposeId;
    }

    private String exposeFeedId; //推荐流id
    public String getExposeFeedId() {
        return exposeFeedId;
    }

    /**
     * In this short form exposeId and exposeFeedId stay null, which is how a follow with no
     * recommendation context is sent.
     */
    public FollowRelationRequest(long fromUser, long toUser) {
        this.fromUser = fromUser;
        this.toUser = toUser;
    }

    /**
     * Use this form when the follow starts from recommended content, so both exposure ids travel
     * with the user pair.
     */
    public FollowRelationRequest(long fromUser, long toUser, String exposeId, String exposeFeedId) {
        this.fromUser = fromUser;
        this.toUser = toUser;
        this.exposeId = exposeId;
        this.exposeFeedId = exposeFeedId;
    }
}
