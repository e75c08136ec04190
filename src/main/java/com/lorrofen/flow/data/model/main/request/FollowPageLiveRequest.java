/*
 * Carries only the user ID, set in the constructor and never exposed by an accessor in this class.
 */
package com.lorrofen.flow.data.model.main.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

/**
 * Description: 关注页的直播请求
 */
public class FollowPageLiveRequest extends CommonRequest {

    //用户ID
    private long userId;

    public FollowPageLiveRequest(long userId) {
        this.userId = userId;
    }
}
