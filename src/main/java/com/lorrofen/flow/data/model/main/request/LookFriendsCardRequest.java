/*
 * Request for count friend cards for a user, together with a RecFilter of filter options. The
 * constructor fixes all three values and only getters expose them. RecFilter itself is mutable
 * through Lombok @Data.
 */
package com.lorrofen.flow.data.model.main.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

import lombok.Data;

public class LookFriendsCardRequest extends CommonRequest {

    private long userId;
    private int count;
    /**
     * Stored as passed, so later changes the caller makes to this filter show in the request.
     */
    private RecFilter followRecFilterOptionVO;

    public long getUserId() {
        return userId;
    }

    public int getCount() {
        return count;
    }

    public RecFilter getFollowRecFilterOptionVO() {
        return followRecFilterOptionVO;
    }

    public LookFriendsCardRequest(long userId, int count, RecFilter followRecFilterOptionVO) {
        this.userId = userId;
        this.count = count;
        this.followRecFilterOptionVO = followRecFilterOptionVO;
    }

    @Data
    public static class RecFilter {
        private boolean filterCity;
        private String filterConstellationName;
        private String filterGender;
        private int filterMaxAge;
        private int filterMinAge;
        private boolean filterVip;

    }
}
